/*
 * Ends a PhotoGalleryAdapter load: both outcomes hide the cell's loading overlay, record loaded
 * and loadFailed on the item, and report it with its current position through onItemLongClick. A
 * failed selected item is also passed to onItemClick. Returning false lets Glide still put the
 * error or loaded drawable into the view.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.imageconfig.ImageItem
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PhotoLoadListener(
    val holder: PhotoGalleryAdapter.PhotoHolder,
    val item: ImageItem,
    val adapter: PhotoGalleryAdapter
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        holder.loadingContainer.visibility = View.GONE
        item.loaded = true
        item.loadFailed = true

        // bindingAdapterPosition is -1 if the holder was unbound before the load ended.
        adapter.onItemLongClick?.invoke(item, holder.bindingAdapterPosition)
        if (item.selected) {
            adapter.onItemClick?.invoke(item)
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        holder.loadingContainer.visibility = View.GONE
        item.loaded = true
        item.loadFailed = false
        adapter.onItemLongClick?.invoke(item, holder.bindingAdapterPosition)
        return false
    }
}
