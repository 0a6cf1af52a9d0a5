package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

/** Why an image edit failed; [code] goes back to the screen that opened the editor. */
enum class ImageEditorErrCase(val code: Int) {
    NETWORK_ERROR(1),
    API_ERROR(2),
    MEMORY_ERROR(3)
}
