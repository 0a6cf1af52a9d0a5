package search

import android.os.Handler
import android.os.Looper
import pdf.pdfreader.viewer.editor.free.office.OfficeSearchTask

/**
 * One office search on the search thread: runs [later], then hands its answer to [params] on the
 * main thread, unless the search was stopped, a newer one began, or the screen is gone.
 */
class SearchRunnable(
    val task: OfficeSearchTask,
    val later: () -> Boolean,
    val params: SearchParams,
    val kind: Int
) : Runnable {
    override fun run() {
        val id = task.searchId.incrementAndGet()
        val found = try {
            later()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        Handler(Looper.getMainLooper()).post {
            if (task.destroyed || id != task.searchId.get()) return@post
            task.isSearching = false
            task.listener?.onSearching(false)
            if (!task.finished) params.onSearchResult(found)
        }
    }
}
