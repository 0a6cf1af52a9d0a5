package pdf.pdfreader.viewer.editor.free.feature.scan.ui.state

/** The mode of the adjust screen. */
enum class ImageAdjustPageMode {
    PREVIEW,
    CROP,
    FILTER
}
