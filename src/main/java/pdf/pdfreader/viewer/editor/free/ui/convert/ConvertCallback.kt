package pdf.pdfreader.viewer.editor.free.ui.convert

/** What runs when the crop-result preview (ThumbnailPreviewDialog) is closed by its button or Back. */
fun interface ConvertCallback {
    operator fun invoke()
}
