/*
 * What is being read: page, word locations, and block index out of the page's total.
 */
package pdf.pdfreader.viewer.editor.free.tts

data class TTSPlayInfo(
    val page: Int,
    val locations: ArrayList<TextWord>,
    val indexOfPage: Int,
    val totalIndexOfPage:Int
)
