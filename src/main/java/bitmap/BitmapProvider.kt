package bitmap

import android.graphics.Bitmap

/** Hands out a bitmap of a given size to draw into, and lets go of what it holds. */
interface BitmapProvider {
    fun getBitmap(width: Int, height: Int): Bitmap?

    fun release()
}
