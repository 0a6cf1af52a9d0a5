/*
 * Starts a PDF translation for an entity. It applies viewBusiness to each guide row and records
 * the source language as the repository's file tag. It launches the repository translation only
 * when the view model does not report one already running.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import extensions.viewBusiness
import kotlin.math.min
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository

fun TranslatePDFFileActivity.prepareTranslate(entity: PdfPreviewEntity) {
    for (rowBinding in guideRows.value) {
        rowBinding.root.viewBusiness()
    }

    TranslateTasksRepository.fileTag = sourceLanguage
    val translateViewModel = pdfTranslateViewModel()
    val file = entity.file
    // Caps worker threads at 2. For example, a threadCount of 4 gives 2, and 1 gives 1.
    val threads = min(2, threadCount.value)
    // Only start a new translation when the view model is not already running one
    if (!translateViewModel.isTranslating) {
        TranslateTasksRepository.startPDFTranslation(this, file, threads, targetLan, targetLanCode, taskId.toString())
    }
}
