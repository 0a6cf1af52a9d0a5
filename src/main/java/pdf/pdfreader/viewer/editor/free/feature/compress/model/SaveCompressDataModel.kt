/*
 * Serializable holder for one compression flow: the source and compressed PDF entities, the
 * current step and compression type, and an encryption password.
 */
package pdf.pdfreader.viewer.editor.free.feature.compress.model

import java.io.Serializable

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

class SaveCompressDataModel : Serializable {
    var from: String? = null
    var isCLickFeedback: Boolean = false

    var originPdfEntity: PdfPreviewEntity? = null
    var compressResultEntity: PdfPreviewEntity? = null//输出压缩后的
    var compressStep: Int = 1
    var currentCompressType: Int = 2
    var password: String? = null//加密密码
}
