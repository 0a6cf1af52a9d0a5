package jobs

import app.callback.ActionCallback
import pdf.pdfreader.viewer.editor.free.office.BackgroundTaskHelper
import pdf.pdfreader.viewer.editor.free.office.ResultListener

/**
 * The office search's work on the helper's executor ([kind] 8; app.callbacks2.DispatchRunnable 8
 * did the same for its dispatcher): [work] runs, every pending message of the helper's handler is
 * dropped (the 200 ms blocking step among them), and the result reaches [listener] no sooner than
 * the helper's timeoutMs after the search started.
 */
class LoadTask(
    val kind: Int,
    val helper: BackgroundTaskHelper,
    val work: ActionCallback,
    val listener: ResultListener
) : Runnable {
    override fun run() {
        val startTime = System.currentTimeMillis()
        helper.sequence.set(startTime)
        val isSuccess = work.invoke() as? Boolean ?: false
        val endTime = System.currentTimeMillis()
        val handler = helper.handler.value
        handler.removeCallbacksAndMessages(null)
        val elapsed = endTime - helper.sequence.get()
        val finalDelay = if (elapsed > helper.timeoutMs) 0L else helper.timeoutMs - elapsed
        handler.postDelayed({
            helper.running = false
            if (!helper.destroyed) listener.onResult(isSuccess)
        }, finalDelay)
    }
}
