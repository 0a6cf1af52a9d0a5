package pdf.pdfreader.viewer.editor.free.feature.compress

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** Told the compressed file (CompressPdfTask's result). */
typealias CompressSuccessCallback = (PdfPreviewEntity?) -> Unit

/** Told why a compress job failed. */
typealias ErrorCallback = (Throwable?) -> Unit

/** Told of the file whose level sheet shows its warning row (CompressHolder.onPageWarning). */
typealias PageWarningCallback = (PdfPreviewEntity) -> Unit
