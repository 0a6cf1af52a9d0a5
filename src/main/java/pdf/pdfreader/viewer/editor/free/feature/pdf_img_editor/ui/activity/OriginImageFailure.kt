package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

internal fun ImageTextEditorActivity.onOriginImageFailed(): Unit = setUiState(3)
