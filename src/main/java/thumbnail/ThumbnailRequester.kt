/*
 * Performs one thumbnail load for a position, reporting through the given LoadListener.
 */
package thumbnail

import android.widget.ImageView

fun interface ThumbnailRequester {
    fun load(
       position: Int,
        reqWidth: Int,
        reqHeight: Int,
        imageView: ImageView?,
        callback: LoadListener,
        isRefresh: Boolean
    )
}
