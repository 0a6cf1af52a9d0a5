/*
 * Holds one image being edited: its source file path and current working path, plus OCR results,
 * pixel size, output path and upload info that are filled in later.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

import com.zalratec.net.translate.TranslatePDFUploadInfo

class ImageEditData(val originFilePath: String, var path: String) {
    var ocrBlocks: List<ImageTextOcrResult>? = null
    var width: Int? = null
    var height: Int? = null
    var resultPath: String = ""
    var uploadInfo: TranslatePDFUploadInfo? = null

    /**
     * Only the two paths decide equality and the hash. Because path is a var, changing it alters
     * the hash of an instance already stored in a hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageEditData) return false
        if (originFilePath != other.originFilePath) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = originFilePath.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageEditData(originFilePath=$originFilePath, path=$path)"
    }
}
