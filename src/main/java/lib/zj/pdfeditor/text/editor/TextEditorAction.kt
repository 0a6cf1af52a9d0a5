package lib.zj.pdfeditor.text.editor

/** The edit that asked for a new select info; the font listener is told only of a font change. */
enum class TextEditorAction {
    CHANGE_FONT
}
