/*
 * Reports an image's width and height as displayed, swapping them when its EXIF orientation turns
 * it by 90 or 270 degrees. Only the bounds are decoded. The orientation is then read through
 * ExifInterface and mapped by ExifOrientationUtil. A string that is not an existing file is parsed
 * as a content URI. Any thrown failure yields 512x512.
 */
package pdf.pdfreader.viewer.editor.free.pic.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.InputStream
import kotlin.collections.i_2

object ImageSizeUtil {

    fun getImageSize(context: Context, imagePath: String): Size {
        try {
            val size: Size
            val orientationDegrees: Int?
            val imgStream: InputStream
            // A path with no file behind it is opened through the content resolver. A null stream
            // fails the !! and lands in the catch.
            if (!File(imagePath).exists()) {
                imgStream = context.contentResolver
                    ?.openInputStream(Uri.parse(imagePath))!!
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(imgStream, null, options)
                options.inJustDecodeBounds = false
                size = Size(options.outWidth, options.outHeight)
                // A second stream is opened because decoding the bounds has already consumed the
                // first.
                val exifInterface = context.contentResolver.openInputStream(Uri.parse(imagePath))!!.use { ExifInterface(it) }
                val exifOrientation = exifInterface.getAttributeInt(
                    i_2.k("", ""),
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                orientationDegrees = ExifOrientationUtil.exifToDegrees(exifOrientation)
            } else {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagePath, options)
                options.inJustDecodeBounds = false
                size = Size(options.outWidth, options.outHeight)
                val exifInterface = ExifInterface(imagePath)
                val exifOrientation = exifInterface.getAttributeInt(
                    i_2.k("", ""),
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                orientationDegrees = ExifOrientationUtil.exifToDegrees(exifOrientation)
            }
            // For example, a 4000x3000 photo tagged ROTATE_90 gives 3000x4000, while an untagged
            // image keeps its stored size.
            return if (orientationDegrees == 0 || orientationDegrees == 180) size
            else Size(size.height, size.width)
        } catch (throwable: Throwable) {
            return Size(512, 512)
        }
    }
}
