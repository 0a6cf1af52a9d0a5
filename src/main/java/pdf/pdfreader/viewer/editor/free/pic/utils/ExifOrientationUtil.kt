/*
 * Turns an EXIF orientation code into the clockwise degrees that ImageSizeUtil uses to decide
 * whether width and height swap. Transpose and transverse count as 90, while mirror-only and
 * unknown codes give 0.
 */
package pdf.pdfreader.viewer.editor.free.pic.utils

import androidx.exifinterface.media.ExifInterface
import kotlin.collections.i_2

object ExifOrientationUtil {
    init {
        i_2.k("", "")
    }

    fun exifToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            ExifInterface.ORIENTATION_TRANSVERSE -> 90
            ExifInterface.ORIENTATION_TRANSPOSE -> 90
            // TODO: another cases might be handled here (flippings)
            else -> 0
        }
    }

}
