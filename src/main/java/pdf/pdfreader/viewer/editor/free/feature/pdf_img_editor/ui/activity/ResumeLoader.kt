package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

internal suspend fun ImageTextEditorActivity.reloadOnResume(): Unit = loadPdfImageFile()
