/*
 * Receives a page thumbnail once it is loaded and, if the holder's view still shows that page,
 * records the bitmap's size and a weak reference to it on the item, sizes the view through
 * applyBounds, hides the loading view and hands the bitmap to Glide with an ApplyListener
 * attached. Results for a finishing or destroyed activity, or for a recycled view now tagged with
 * another page, are dropped, and any exception is only printed.
 */
package app.pagemanager.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.loader.BitmapListener
import app.model.FileListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.lang.ref.WeakReference
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ThumbnailLoadCallback(
    val holder: PageAdapter.ChatRecord,
    val adapter: ScanRunnable,
    val item: FileListItem,
    val context: Context
) : BitmapListener {

    override fun onBitmapLoaded(fileItem: FileListItem, bitmap: Bitmap?, fromCache: Boolean) {
        try {
            val viewContext = holder.imageView.context
            val imageView = holder.imageView
            if (viewContext is Activity && viewContext.isFinishingOrDestroyed()) return

            // Only apply the result if the view still shows this item
            if ("imageList_" + fileItem.pageIndex == imageView.tag) {
                if (bitmap != null) {
                    // The size is stored as width:height, for example 600:800.
                    fileItem.size = bitmap.width.toString() + ":" + bitmap.height
                }
                fileItem.bitmapRef = WeakReference(bitmap)

                // Both dimensions fall back to 0 when item has no reference or its bitmap is no
                // longer held.
                val imageWidth = item.bitmapRef?.get()?.width ?: 0
                val imageHeight = item.bitmapRef?.get()?.height ?: 0

                adapter.applyBounds(
                    imageWidth,
                    imageHeight,
                    holder
                )
                holder.loadingView.visibility = View.GONE
                val request: RequestBuilder<Drawable> = Glide.with(context).load(fileItem.bitmapRef?.get())
                request.listener(ApplyListener(adapter, item, holder))
                request.into(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
