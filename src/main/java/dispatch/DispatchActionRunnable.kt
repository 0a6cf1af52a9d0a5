package dispatch

import app.progress.DocumentLoader

/**
 * A step of the office export ([kind] 2: the engine has read all of the document's pages; the
 * loader counts it as loaded and frees a render that waits at the last page).
 */
class DispatchActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val loader = target as DocumentLoader
        loader.loaded = true
        loader.wakeWaiters()
    }
}
