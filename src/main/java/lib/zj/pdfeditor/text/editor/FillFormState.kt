package lib.zj.pdfeditor.text.editor

/** What the page's fill-form editor is doing: nothing, or adjusting the selected form item. */
enum class FillFormState {
    NONE,
    ADJUST_FORM
}
