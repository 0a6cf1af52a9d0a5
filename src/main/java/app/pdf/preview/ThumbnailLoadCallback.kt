/*
 * Receives a rendered thumbnail for a ThumbnailAdapter cell and shows it, provided the cell's
 * activity is not finishing and the image view's tag still matches the page. On a match it records
 * the bitmap size on the item, reapplies the item's aspect ratio and keeps the bitmap only through
 * a weak thumbnailRef. It then draws the bitmap at original size with Glide, hides the loading
 * container and lets the adapter decide whether to show the overlay.
 */
package app.pdf.preview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import app.loader.BitmapListener
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import java.lang.ref.WeakReference

class ThumbnailLoadCallback(
    private val holder: ThumbnailAdapter.ThumbnailHolder,
    private val context: Context,
    private val adapter: ThumbnailAdapter,
    private val image: FileListItem
) :
    BitmapListener {
    override fun onBitmapLoaded(item: FileListItem, bitmap: Bitmap?, fromCache: Boolean) {
        val isActivity: Boolean
        try {
            isActivity = holder.imageView.context is Activity
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val imageView: AppCompatImageView = holder.imageView
        try {
            if (isActivity && (imageView.context as Activity).isFinishingOrDestroyed()) {
                return
            }
            // The tag for pageIndex 2 is "longImage_2". A cell rebound to another page in the
            // meantime fails this test and keeps its own content.
            if ("longImage_" + item.pageIndex == imageView.tag) {
                // Size is kept as width:height; for example, a 300 by 424 bitmap gives "300:424".
                bitmap?.let {
                    item.size = it.width.toString() + ":" + it.height
                }

                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = image.ratio
                imageView.layoutParams = layoutParams
                item.thumbnailRef = WeakReference(bitmap)
                Glide.with(context)
                    .load(item.thumbnailRef?.get())
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .dontAnimate()
                    .into(imageView)
                holder.container.visibility = View.GONE
                adapter.bindPlaceholder(holder)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
