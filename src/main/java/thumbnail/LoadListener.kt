/*
 * Callback pair for thumbnail loads: success for an id, or an error.
 */
package thumbnail

interface LoadListener {
    fun onLoaded(id: Int, isRefresh: Boolean)
    fun onError(e: Exception)
}
