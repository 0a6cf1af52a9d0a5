package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

/** Saving the edited image back into the PDF page. */
sealed class ImgEditSaveState {
    object Saving : ImgEditSaveState()

    object Err : ImgEditSaveState()

    object Complete : ImgEditSaveState()
}
