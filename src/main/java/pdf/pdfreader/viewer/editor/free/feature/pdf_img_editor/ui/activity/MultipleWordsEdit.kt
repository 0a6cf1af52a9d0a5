package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.MultiEditData

internal suspend fun ImageTextEditorActivity.applyMultipleWordsEdit(
    data: ImageEditData,
    multiEditData: MultiEditData,
    startX: Ref.FloatRef,
    endX: Ref.FloatRef,
): Unit =
    viewModel().applyEdit(this@applyMultipleWordsEdit, data, multiEditData, startX.element, endX.element).also {
        pendingJob = null
    }
