package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import kotlinx.coroutines.flow.collect

internal suspend fun ImageTextEditorActivity.observeUiState() {
    viewModel().uiStateFlow.collect {
        imgData?.also { imgData ->
            imgData.path = it.path
            showImage(imgData)
            updateControls()
        }
    }
}
