package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

import android.graphics.RectF

/** Where the image editor's recognition ([isEdit] false) or edit ([isEdit] true) of the image stands. */
sealed class EditState {
    /** An edit has been applied to the image and nothing is running: there is something to save. */
    fun isEditing(): Boolean = this == EditIdle

    object EditNone : EditState()

    object EditIdle : EditState()

    data class EditLoading(val isEdit: Boolean) : EditState()

    data class EditError(val isEdit: Boolean, val errCase: ImageEditorErrCase) : EditState()

    /** The boxes of the text found in the image, to be masked while it is read. */
    data class RectsLoaded(val rects: List<RectF>) : EditState()
}
