package app.jalratec

import android.net.Uri
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus

/**
 * Where the parse of a document that another app handed over stands (JalraTecParseManager's
 * status map): its [uri], [status], and once done the preview entity, the parsed file's path and
 * the stored record of the handed-over file.
 */
class ParseRequest @JvmOverloads constructor(
    @JvmField val uri: Uri,
    @JvmField val status: ThirdOpenStatus,
    @JvmField val previewEntity: PdfPreviewEntity? = null,
    @JvmField val filePath: String? = null,
    @JvmField val thirdFileEntity: ThirdFileEntity? = null
)
