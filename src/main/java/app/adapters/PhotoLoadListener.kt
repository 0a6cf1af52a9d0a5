package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.imageconfig.ImageItem
import imageload.LoadListener

class PhotoLoadListener(
    val holder: PhotoGalleryAdapter.PhotoHolder,
    val item: ImageItem,
    val adapter: PhotoGalleryAdapter
) : LoadListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?
    ) {
        holder.loadingContainer.visibility = View.GONE
        item.loaded = true
        item.loadFailed = true

        adapter.onItemLongClick?.invoke(item, holder.bindingAdapterPosition)
        if (item.selected) {
            adapter.onItemClick?.invoke(item)
        }
    }

    override fun onResourceReady(
        resource: Drawable, model: Any?, dataSource: DataSource?
    ) {
        holder.loadingContainer.visibility = View.GONE
        item.loaded = true
        item.loadFailed = false
        adapter.onItemLongClick?.invoke(item, holder.bindingAdapterPosition)
    }
}
