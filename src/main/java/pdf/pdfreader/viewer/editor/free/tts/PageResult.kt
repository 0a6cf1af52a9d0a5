/*
 * The outcome of asking for a page: a found block index, overflow, still loading, an error code,
 * or out of bounds.
 */
package pdf.pdfreader.viewer.editor.free.tts

sealed class PageResult {

    data class Success(val page: Int,val indexOfPage: Int) : PageResult()
    data class OverFlow(val page: Int) : PageResult()
    data class Loading(val page: Int) : PageResult()
    data class Error(val page: Int,val errorCode: Int) : PageResult()
    data class OutOfBounds(val page: Int) : PageResult()
}
