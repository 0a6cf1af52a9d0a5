package app.font.keys

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** A split to open again (ReaderPdfApplication.splitResultData): the split option, the file and its entry. */
class SplitResult(
    @JvmField val option: Int,
    @JvmField val filePath: String?,
    @JvmField val pdfEntity: PdfPreviewEntity?
)
