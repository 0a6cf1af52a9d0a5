/*
 * Identifies a block by its page and its index within that page.
 */
package pdf.pdfreader.viewer.editor.free.tts

data class TTSBlock(val page: Int,val pageIndex: Int)
