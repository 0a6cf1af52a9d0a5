package app.ui

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.loader.BitmapListener
import app.model.FileListItem
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

/**
 * A page thumbnail rendered for one preview slot of ImageGridHolder ([kind] 0): it lands in that
 * slot's image view only while the view still waits for this page, and the slot's placeholder goes.
 */
class ThumbnailLoadCallback(
    private val kind: Int,
    private val dialog: ImageGridHolder,
    private val imageView: ImageView,
    private val dummyView: View
) : BitmapListener {
    override fun onBitmapLoaded(item: FileListItem, bitmap: Bitmap?, fromCache: Boolean) {
        if (bitmap == null || !dialog.isShowing) return
        if (imageView.tag?.toString()?.endsWith("_" + item.pageIndex) != true) return
        item.thumbnailRef = WeakReference(bitmap)
        Glide.with(imageView).load(bitmap).dontAnimate().into(imageView)
        dummyView.visibility = View.GONE
    }
}
