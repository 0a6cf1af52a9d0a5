/*
 * Receives progress events from the PDF engine and passes them to a CompressPdfTask. Each event is
 * checked in a fixed order: cancellation first, then error signals, then a CPU check at most every
 * five seconds, and finally the arg1/arg2 progress percentage. Every failure path clears the
 * shared success flag, so the task's owner can see that the run did not complete.
 */
package pdf.pdfreader.viewer.editor.free.feature.compress.task

import app.ads2.CpuUsageMonitor
import compress.CompressPdfTask

import android.os.SystemClock

import java.io.IOException

import kotlin.collections.i_2
import kotlin.jvm.internal.Ref.BooleanRef

import lib.zj.pdfeditor.PDFListener

class CompressPdfListener(private val task: CompressPdfTask, private val success: BooleanRef) : PDFListener {

    override fun onPdfEvent(arg1: Int, arg2: Int, obj: Any?) {
        CompressPdfTask.logError("Compress>>>arg1--> $arg1, arg2: $arg2, obj: $obj")
        try {
            val isCancelled = task.cancelled.get()
            if (isCancelled) {
                // After a cancel, only the flag is cleared; the task is not failed here.
                success.element = false
                return
            }
            // A string payload with this prefix, or a negative counter, counts as an engine error,
            // and the payload text becomes the Error message.
            if (obj is String && (obj.startsWith(i_2.k("", ""), false) || arg1 < 0 || arg2 < 0)) {
                success.element = false
                task.fail(Error(obj.toString()))
                return
            }
            val e = SystemClock.elapsedRealtime()
            // Check the monitored value at most once every 5 seconds
            if (e - task.endTime > 5000) {
                task.endTime = e
                CpuUsageMonitor()
                if (!(CpuUsageMonitor.currentPercent() >= 50f)) {
                    success.element = false
                    task.cancel()
                    task.fail(IOException(i_2.k("", "")))
                    return
                }
            }
            if (!task.cancelled.get()) {
                // For example, arg1 = 3 and arg2 = 4 give 0.75 * 100, which is 75.
                val percent = (arg1.toFloat() / arg2 * 100).toInt()
                if (percent >= task.tickCount) {
                    task.updateProgress(percent)
                }
            } else {
                success.element = false
            }
        } catch (e: Throwable) {
            CompressPdfTask.logError(e.message)
        }
    }
}
