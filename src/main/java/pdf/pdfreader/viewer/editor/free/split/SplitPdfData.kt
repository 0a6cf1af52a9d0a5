/*
 * Serializable description of one split part: output name, source path and page list, plus a
 * mutable pageText.
 */
package pdf.pdfreader.viewer.editor.free.split

import java.io.Serializable

data class SplitPdfData(
    val id: Long,
    var fileName: String,
    val filePath: String,
    val pageList: List<Int>

) : Serializable {
    var pageText=""
}
