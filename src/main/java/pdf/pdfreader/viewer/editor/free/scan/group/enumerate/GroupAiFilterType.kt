package pdf.pdfreader.viewer.editor.free.scan.group.enumerate

/** The filters a scanned page can get; the ordinal is what the settings store. */
enum class GroupAiFilterType {
    AUTO,
    RAW,
    AI,
    CUSTOM1,
    CUSTOM2,
    CUSTOM_BW1,
    CUSTOM_BW2,
    CONTRAST,
    REVERSE_COLOR,
    GRAYSCALE,
    BLEND_ALPHA,
    SUPER_DOCS,
    SUPER_IMAGE,
    SUPER_COLOR
}
