package thumbnail

import android.widget.ImageView

data class ThumbnailLoadParams(
    val position: Int,
    val imageView: ImageView?,
    val reqWidth: Int,
    val reqHeight: Int,
    val isRefresh: Boolean,
    val callback: LoadListener
)
