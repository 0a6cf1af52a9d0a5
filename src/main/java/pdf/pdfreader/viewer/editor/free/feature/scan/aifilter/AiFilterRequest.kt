package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

import app.imageconfig.ImageItem

/**
 * One picture for the AI filter: [imageName] names the request (cancel and progress go by it), the
 * picture is read from the item's own path and the result is written to [sourcePath].
 */
data class AiFilterRequest(
    val imageName: String?,
    val colorPalette: String?,
    val sourcePath: String?,
    val item: ImageItem,
)
