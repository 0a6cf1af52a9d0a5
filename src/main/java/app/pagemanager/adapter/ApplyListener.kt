package app.pagemanager.adapter

import android.graphics.drawable.Drawable
import android.view.View
import app.model.FileListItem
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The page grid's thumbnail request (ThumbnailLoadCallback): once the drawn page is shown its cell
 * takes the shown image's proportions; either way the cell's loading mark goes.
 */
class ApplyListener(
    val adapter: ScanRunnable,
    val item: FileListItem,
    val holder: PageAdapter.ChatRecord,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        holder.loadingView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        holder.loadingView.visibility = View.GONE
        adapter.applyBounds(resource.intrinsicWidth, resource.intrinsicHeight, holder)
        return false
    }
}
