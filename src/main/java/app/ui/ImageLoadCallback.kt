/*
 * Hands a loaded page bitmap to a preview holder's image view and overlay, but drops it if the
 * hosting activity is finishing or destroyed, if more than two seconds have passed since the
 * holder's lastLoadTime, or if the view has since been tagged for a different page.
 */
package app.ui

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import app.loader.BitmapListener
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ImageLoadCallback(
    val host: PreviewPageHolder,
    val imageView: ShapeableImageView,
    val overlay: View
) : BitmapListener {

    override fun onBitmapLoaded(entity: FileListItem, bitmap: Bitmap?, fromCache: Boolean) {

        if (host.context is Activity) {
            val act = host.context as Activity
            if (act.isFinishingOrDestroyed()) return
        }

        val now = System.currentTimeMillis()

        // Only show bitmaps that arrive within two seconds of the last load request
        if (now - host.lastLoadTime <= 2000L) {

            val expectedTag = "imageList_${entity.pageIndex}"
            // A null bitmap also passes these checks; it clears the image while the overlay is
            // still made visible.
            if (expectedTag == imageView.tag) {

                imageView.setImageBitmap(bitmap)
                overlay.visibility = View.VISIBLE
            }
        }
    }
}
