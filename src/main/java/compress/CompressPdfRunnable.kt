/*
 * Runs one PDF compression job on a worker thread and reports to the owning CompressPdfTask. It
 * starts the task's simulated progress ticker and hands ReaderPDFCore a fresh cookie, which the
 * task uses to cancel. It saves the result through MediaFileManager only while the shared Boolean
 * ref is still true. Failures go to task.fail, and the finally block always resets the ticker
 * state and deletes the file at outputPath.
 */
package compress

import files.FileUtils
import java.io.File
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.compress.task.CompressPdfListener
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager

class CompressPdfRunnable(
    val owner: CompressPdfTask,
    val inputPath: String,
    val outputPath: String,
    val password: String,
    val quality: Int,
    val tag: String,
    val mode: Int
) : Runnable {

    override fun run() {
        val task            = owner
        val input           = inputPath
        val output          = outputPath
        val pass            = password
        val compressQuality = quality
        val saveTag         = tag
        val saveMode        = mode
        val handler         = task.handler
        val ticker          = task.progressTicker

        try {
            // Resets the simulated progress before posting the ticker, so each run starts from
            // tick 0 with a 250 ms delay.
            task.tickCount = 0
            task.delay = 250L
            handler.post(ticker)
            // Starts true and is passed to CompressPdfListener; the save step below runs only if
            // it is still true after compressPdf returns.
            val ref = Ref.BooleanRef().apply { element = true }
            // The cookie is stored on the task before compression starts, so
            // CompressPdfTask.cancel can reach it while compressPdf is running.
            val cookie = ReaderPDFCore.BaseCookie().also { task.cookie = it }
            ReaderPDFCore.compressPdf(input, output, pass, compressQuality, CompressPdfListener(task, ref), cookie)
            // A cancellation is only logged here; it does not skip the save step that follows.
            if (task.cancelled.get()) CompressPdfTask.logError(i_2.k("", ""))
            if (ref.element) {
                val elapsed = System.currentTimeMillis() - task.startTime
                val min     = task.timeout.toLong()
                // Keeps the job running for at least timeout ms after startTime. For example, with
                // timeout 500 and 200 ms elapsed, the thread sleeps about 300 ms, with the
                // remainder measured again just before sleeping.
                if (elapsed < min) {
                    try { Thread.sleep(min - (System.currentTimeMillis() - task.startTime)) } catch (_: Exception) {}
                }
                // The task is passed as the FileModuleCallback, so its onSaved or onError methods
                // receive the outcome of the save.
                MediaFileManager.saveAndScan(saveMode, ReaderPdfApplication.getAppContext(), File(output), i_2.k("", ""), saveTag, task)
            }
        } catch (t: Throwable) {
            CompressPdfTask.logError(t.message)
            // The task posts only the first failure to its error listener; later calls are
            // ignored.
            task.fail(t)
        } finally {
            // Both the fake ticker and the progress animator are removed, so no progress messages
            // are posted after the job ends.
            handler.removeCallbacks(ticker)
            handler.removeCallbacks(task.progressRunner)
            task.tickCount = 0
            task.delay = 250L
            task.finished.set(false)
            // Runs on every exit path, success or failure, so the file at outputPath never
            // outlives the run.
            FileUtils.delete(File(output))
        }
    }
}
