package pdf.pdfreader.viewer.editor.free.utils.share

/** State of a document handed in by another app. */
enum class ThirdOpenStatus {
    PARSE,
    DONE,
    ERROR,
    INTERRUPT,
    NOT_SUPPORT
}
