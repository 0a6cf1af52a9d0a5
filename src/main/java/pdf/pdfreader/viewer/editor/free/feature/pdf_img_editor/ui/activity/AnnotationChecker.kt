package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.WatermarkParams

internal fun ImageTextEditorActivity.checkAnnotations(hasAnnot: Ref.BooleanRef): Result<Unit> =
    runCatching {
        val pdfCore = ReaderPDFCore(this, outputPath())
        try {
            val data = pdfCore.getAnnotations(currentPage() - 1)
            if (data?.isNotEmpty() == true) {
                hasAnnot.element = true
            }
            if (hasAnnot.element.not()) {
                val info = pdfCore.getPageFillSignInfo(currentPage() - 1)
                if (info?.isNotEmpty() == true) {
                    hasAnnot.element = true
                }
            }
            if (hasAnnot.element.not() && pdfCore.isPdfExistWatermark(
                    WatermarkParams(),
                    currentPage() - 1
                ) != 0
            ) {
                hasAnnot.element = true
            }
        } finally {
            pdfCore.onDestroy()
        }
    }
