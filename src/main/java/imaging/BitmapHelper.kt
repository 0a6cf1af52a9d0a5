package imaging

import android.graphics.Bitmap

/** Bitmaps handed to the native effect pipeline (DocFilter), which works on their pixels. */
object BitmapHelper {
    /** The bitmap itself when its pixels can be written, otherwise a mutable ARGB_8888 copy. */
    @JvmStatic
    fun prepare(bitmap: Bitmap): Bitmap =
        if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
}
