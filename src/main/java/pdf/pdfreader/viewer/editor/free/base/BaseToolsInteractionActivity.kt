package pdf.pdfreader.viewer.editor.free.base

import base.HostActivity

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

    override fun onPause() {
        super.onPause()
        onPauseDismissProgress()
        onDismissStoragePrompt()
    }
}
