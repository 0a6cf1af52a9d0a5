/*
 * Holds the regular face name plus optional bold, italic and bold-italic names.
 */
package pdf.pdfreader.viewer.editor.free.feature.font

data class FontInnerInfo(
    val regularName: String,
    val boldName: String? = null,
    val italicName: String? = null,
    val boldItalicName: String? = null
)
