package app.adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.imageconfig.ImageItem

class CoverLoadCallback(private val item: ImageItem) : Q2.d_2<Drawable> {
    override fun d(resource: Drawable?, model: Any?, dataSource: DataSource?) {
        item.loadFailed = false
    }

    override fun h(error: GlideException?, model: Any?) {
        item.loadFailed = true
    }
}
