package lib.zj.pdfeditor.text.editor

/** Whether an area highlight is being drawn on the page; while it is, touches only clear it. */
enum class PdfAreaHighlightState {
    NONE,
    SELECTING
}
