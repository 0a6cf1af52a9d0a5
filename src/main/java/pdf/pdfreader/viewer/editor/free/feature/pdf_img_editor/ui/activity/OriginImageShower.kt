package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditData

internal fun ImageTextEditorActivity.showOriginImage(data: ImageEditData): Unit = showImage(data)
