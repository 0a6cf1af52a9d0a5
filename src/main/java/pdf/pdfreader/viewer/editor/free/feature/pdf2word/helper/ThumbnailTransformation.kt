package pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Fits a page thumbnail to the width of its view and keeps the top of the page (a page is taller
 * than the card's cover, and its title is at the top).
 */
class ThumbnailTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.width == outWidth && toTransform.height == outHeight) return toTransform
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate((outWidth - toTransform.width * scale) / 2f, 0f)
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is ThumbnailTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.ThumbnailTransformation"
    }
}
