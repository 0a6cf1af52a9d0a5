/*
 * An audio file for one block, with its page, index within the page and word locations.
 */
package pdf.pdfreader.viewer.editor.free.tts

import java.io.File

data class RemoteTTSInfo(
    val id : String,
    val page: Int,
    val indexOfPage:Int,
    val locations : ArrayList<TextWord>,
    val audioFile: File,
    val isLastOfPage : Boolean,
    val isSplitFile: Boolean
)
