package bitmaps

import android.graphics.Bitmap

object BitmapOps {
    /** The bitmap itself when it can be drawn on, else a mutable copy. */
    fun copyMutable(bitmap: Bitmap): Bitmap =
        if (bitmap.isMutable) bitmap else bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
}
