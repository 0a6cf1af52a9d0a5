/*
 * Handles the outcome of one page's AI filter request and decides what the pass does next. A
 * success hands the page to OptImageTask.submitTask for regular processing. A failed state that is
 * Completed with a non-Initial result cancels the whole pass, records the error on the page, stops
 * the AI session and queues an ErrorReport on the background worker. Any other failure sends the
 * page back through submission. Every branch first checks optTask's shared stopped and cancelled
 * flags.
 */
package pdf.pdfreader.viewer.editor.free.convert.opt

import app.imageconfig.ImageItem
import app.preview.listeners.ErrorReport
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterState
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.ResultCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.ScanResult
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import java.io.File
import java.util.Vector

class FilterCallback(
    private val index: Int,
    private val total: Int,
    private val item: ImageItem,
    private val file: File,
    private val results: Vector<ImageItem>,
    private val optTask: OptImageTask,
    private val activity: ImageAdjustActivity
) : ResultCallback() {

    override fun onResult(success: Boolean, state: AiFilterState) {
        // A stopped pass ignores late callbacks entirely, failures included.
        if (optTask.stopped.get()) return
        val cancelled = optTask.cancelled

        if (success) {
            if (!cancelled.get()) {
                optTask.submitTask(index, total, item, file, results, activity)
            }
        } else {
            // The first real failure sets cancelled, so later callbacks and any queued
            // ImageProcessTask return without doing work.
            if (state is AiFilterState.Completed && state.result != ScanResult.Initial) {
                if (!cancelled.get()) {
                    cancelled.set(true)
                    val error = state.result.error
                    item.failed = true
                    item.error = error
                    AiFilterManager.stopSession(activity)
                    val ex = Throwable(i_2.k("", ""))
                    OptImageTask.runOnWorker(ErrorReport(optTask, item, index, ex, 2))
                }
            } else if (!cancelled.get()) {
                // An Initial result goes back through submitWithAiFilter, which requests the
                // filter again only if item.filterPath still does not exist on disk.
                if (state is AiFilterState.Completed && state.result == ScanResult.Initial) {
                    optTask.submitWithAiFilter(index, total, item, file, results, activity)
                } else {
                    optTask.submitTask(index, total, item, file, results, activity)
                }
            }
        }
    }

    override fun onCancel() {
        // no-op
    }
}
