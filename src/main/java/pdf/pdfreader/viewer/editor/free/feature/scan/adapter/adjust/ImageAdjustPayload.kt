package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

/** What changed on an adjust page, handed to the adapter as a notify payload. */
enum class ImageAdjustPayload {
    ROTATE_CLOCK_WISE,
    ROTATE_ANTI_CLOCK_WISE,
    CROP_STATE,
    FILTER,
    HIND_SCAN_ANIMATION
}
