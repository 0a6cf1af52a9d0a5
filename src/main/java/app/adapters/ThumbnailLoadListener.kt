/*
 * Handles the end of a thumbnail load started by ImageChooseAdapter's full bind. Both outcomes
 * hide the loading overlay and set loadFailed; success shows the card unless the item is selected,
 * as updateItemState does. A failure hides the card and, for a selected item, drops it through
 * AppStateHolder and refreshes rows with the paths payload.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.imageconfig.ImageItem
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import state.AppStateHolder

class ThumbnailLoadListener(
    val holder: ImageChooseAdapter.BaseHolder,
    val item: ImageItem,
    val adapter: ImageChooseAdapter,
    val position: Int
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        // The adapter attaches this listener only to ImageHolder cells, so the cast matches what
        // it is given.
        val imgHolder = holder as ImageChooseAdapter.ImageHolder
        imgHolder.overlayContainer.visibility = View.GONE
        imgHolder.cardView.visibility = View.INVISIBLE
        item.loadFailed = true

        // A selected image that fails to load is dropped from the selection
        if (item.selected) {
            AppStateHolder.onItemFailed(item)

            // Only a non-null, empty failedList limits the refresh to this row; a null or
            // non-empty list refreshes every row.
            val list = AppStateHolder.failedList.value as ArrayList<*>?
            if (list != null && list.size == 0) {
                val activePaths = adapter.paths
                adapter.notifyItemChanged(position, activePaths)
            } else {
                // Refresh all items so the remaining selection numbers update
                adapter.notifyItemRangeChanged(0, adapter.items.size, adapter.paths)
            }
        }
        // False lets Glide show the error drawable set on the request.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        val imgHolder = holder as ImageChooseAdapter.ImageHolder
        imgHolder.overlayContainer.visibility = View.GONE
        imgHolder.cardView.visibility = if (item.selected) {
            View.INVISIBLE
        } else View.VISIBLE
        item.loadFailed = false
        return false
    }
}
