/*
 * Receives a rendered page bitmap for a FileListAdapter row and shows it, but only if the row's
 * activity is still alive and its image view still carries this page's tag. The bitmap is kept on
 * the item through a weak reference and handed to Glide. Then the adapter's static bindItem and
 * its bindState refresh the rest of the row.
 */
package app.pdf.preview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import app.loader.BitmapListener
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import java.lang.ref.WeakReference

class PageLoadCallback(
    private val holder: FileListAdapter.FileListHolder,
    private val context: Context,
    private val adapter: FileListAdapter,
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
            // A holder may have been rebound to another page while this one was loading. For
            // pageIndex 4 the tag must equal "imageList_4"; otherwise the bitmap is dropped and
            // the row keeps its own content.
            if ("imageList_" + item.pageIndex == imageView.tag) {
                bitmap?.let {
                    item.size = it.width.toString() + ":" + it.height
                }
                item.bitmapRef = WeakReference(bitmap)
                Glide.with(context)
                    .load(item.bitmapRef?.get())
                    .into(imageView)
                holder.pageLabelView.visibility = View.VISIBLE
                holder.loadingView.visibility = View.GONE
                FileListAdapter.bindItem(image, holder)
                adapter.bindState(holder)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
