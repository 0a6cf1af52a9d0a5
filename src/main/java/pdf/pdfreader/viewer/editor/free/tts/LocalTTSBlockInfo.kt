/*
 * A block of text for local reading, with its page, index within that page and word locations.
 */
package pdf.pdfreader.viewer.editor.free.tts

data class LocalTTSBlockInfo(
    val id: String,
    val text: String,
    val page: Int,
    val indexOfPage: Int,
    val locations: ArrayList<TextWord>,
    var isLastOfPage: Boolean = false
)
