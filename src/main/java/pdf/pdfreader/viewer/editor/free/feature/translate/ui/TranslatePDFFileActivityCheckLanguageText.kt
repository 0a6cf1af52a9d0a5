/*
 * Opens the PDF at the entity's path in a reader core, extracts preview text through
 * LanguageHelper, and releases the core afterwards.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper

fun TranslatePDFFileActivity.extractEntityPreviewText(entity: PdfPreviewEntity): String {
    val readerPDFCore = ReaderPDFCore(this, entity.path)
    try {
        return LanguageHelper.extractPreviewText(readerPDFCore)
    } finally {
        // Runs even when extraction throws, so the core is destroyed on every path.
        readerPDFCore.onDestroy()
    }
}
