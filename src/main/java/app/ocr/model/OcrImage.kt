/*
 * Represents one image queued for text recognition. Its identity is imageId, path and index, while
 * crop settings, recognition output and cached bitmaps are mutable state.
 */
package app.ocr.model

import android.graphics.Bitmap
import app.imageconfig.ImageConfig
import java.lang.ref.WeakReference

class OcrImage(val imageId: Long, val path: String, val index: Int) {

    val status = ImageConfig(null).apply {
        isApplyAutoCrop = true
    }

    var results: List<OcrResult>? = null
    var recognizedText: String? = null

    /**
     * The bitmaps are held weakly, so they can be collected, and get() may return null.
     */
    var thumbnailRef: WeakReference<Bitmap>? = null
    var previewRef: WeakReference<Bitmap>? = null

    /**
     * Only the three constructor values take part, so changing results or bitmaps leaves equality
     * and hashCode unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OcrImage) return false

        if (imageId != other.imageId) return false
        if (path != other.path) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "OCRImage(id=$imageId, path=$path, index=$index)"
    }
}
