package pdf.pdfreader.viewer.editor.free.scan.group.enumerate

/** The adjustments each filter chains after its own pass. */
enum class AdjustableType {
    CONTRAST,
    BRIGHTNESS,
    SHARPEN
}
