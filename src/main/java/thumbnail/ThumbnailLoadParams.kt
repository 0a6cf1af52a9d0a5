package thumbnail

import android.widget.ImageView

data class ThumbnailLoadParams(
    val position: Int,
    val imageView: ImageView?,
    val reqWidth: Int,
    val reqHeight: Int,
    val isRefresh: Boolean,
    val callback: LoadListener
) {
    /** Set once the request is handed to the loader's listener; a request that runs is not taken back. */
    @Volatile
    var cancel: Boolean = false
}
