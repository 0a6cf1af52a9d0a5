package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageTextEditorActivity.startExtractTextJob() {
    imgData?.let { data ->
        var ocrBlocks = data.ocrBlocks
        val extractNow = Ref.BooleanRef()
        if (ocrBlocks == null) {
            extractNow.element = true
            ocrBlocks = viewModel().prepareData(this@startExtractTextJob, data).ocrBlocks
        }
        extractJob = null
        ocrBlocks?.let { _ ->
            withContext(Dispatchers.Main) {
                showImage(data)
                viewModel().extractText(data, currentPage())
            }
        }
    }
}
