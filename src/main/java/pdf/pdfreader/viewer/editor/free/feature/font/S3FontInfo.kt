/*
 * Describes a font by name, face names, display resources, URL, local path and per-style file
 * entries.
 */
package pdf.pdfreader.viewer.editor.free.feature.font

data class S3FontInfo(
    val fontName: String,
    val fontInnerInfo: FontInnerInfo,
    val displayNameRes: Int,
    val displayNameImgRes: Int,
    val firstChar: String,
    val fontUrl: String,
    val fontPath: String,
    val regular: String,
    val bold: String? = null,
    val italic: String? = null,
    val boldItalic: String? = null,
)
