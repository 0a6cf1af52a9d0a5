package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import java.io.File
import lib.zj.pdfeditor.PDFListener
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

internal fun ImageTextEditorActivity.drawPdf(outFile: File): Boolean {
    try {
        if (!viewModel().hasEditedImage()) return false
        val pdf = ReaderPDFCore.drawPdf(
            outFile.path,
            outputPath(),
            mutableListOf(*arrayOf(currentPage())),
            password,
            false,
            false,
            false,
            resolution,
            object : PDFListener {
                override fun onPdfEvent(i: Int, i2: Int, obj: Any?) {}
            },
            cookie
        )
        if (isFinishingOrDestroyed()) return false

        if (pdf > 0) return true
        // Fall back to checking whether the output file was written
        return outFile.let {
            it.exists() && it.length() > 0
        }
    } catch (e: Exception) {
        return false
    }
}
