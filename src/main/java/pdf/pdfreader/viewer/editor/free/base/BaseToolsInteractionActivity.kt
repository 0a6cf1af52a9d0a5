package pdf.pdfreader.viewer.editor.free.base

import base.HostActivity
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest

/**
 * The base of the screens that work on documents: it keeps which one-time events were already
 * logged, and closes the progress and storage prompts when the screen pauses.
 */
abstract class BaseToolsInteractionActivity : HostActivity() {
    abstract fun isPathInList(path: String): Boolean

    abstract fun addSelectedPath(path: String)

    /** Logs the screen's entry events; called when the window gains focus. */
    open fun initEvent() {}

    open fun onPauseDismissProgress() {}

    open fun onDismissStoragePrompt() {}

    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /**
     * A request that the screen handles itself ([what] names it), as a page's
     * BaseFragment.sendInteraction hands one to its screen; nothing happens when the screen hears none.
     */
    fun launchInteraction(what: Int, request: InteractionRequest) {
        val listener = this as? BaseFragment.InteractionListener ?: return
        listener.onInteraction(BaseFragment.Interaction().also { it.what = what; it.obj = request })
    }

    override fun onPause() {
        super.onPause()
        onPauseDismissProgress()
        onDismissStoragePrompt()
    }
}
