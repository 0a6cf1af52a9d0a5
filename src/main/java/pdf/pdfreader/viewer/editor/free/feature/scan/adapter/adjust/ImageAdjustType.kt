package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

/** The kind of a row in the adjust pager; its ordinal is the adapter's view type. */
enum class ImageAdjustType {
    PREVIEW,
    CROP,
    FILTER,
    TOOLS
}
