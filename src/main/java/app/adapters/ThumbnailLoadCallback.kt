/*
 * Glide listener that the count footer uses for its icon. It writes the load outcome to its
 * ImageItem's loadFailed flag: true on failure and false once a drawable is ready.
 */
package app.adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.imageconfig.ImageItem

class ThumbnailLoadCallback(private val item: ImageItem) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        item.loadFailed = false
        // Returning false in both callbacks lets Glide still update the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        item.loadFailed = true
        return false
    }
}
