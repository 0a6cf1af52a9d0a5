package lib.zj.pdfeditor.text.editor

/** What the page's text editor is doing: nothing, adding a text, or working on a text block or an image. */
enum class TextEditorState {
    NONE,
    ADD_TEXT,
    SELECT_TEXT,
    EDIT_TEXT,
    ADJUST_TEXT_BLOCK,
    ADJUST_IMAGE
}
