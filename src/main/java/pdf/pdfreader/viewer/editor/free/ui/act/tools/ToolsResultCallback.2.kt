package pdf.pdfreader.viewer.editor.free.ui.act.tools

import kotlin.collections.i_2.k
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import taskhost.TaskHost
import taskmodel.TaskItem
import taskqueue.TaskQueue
import analytics.EventFrequencyTracker

class ToolsResultCallback(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // type 0: print with the entered password; any other type: update the queued task
        when (type) {
            0 -> {
                val pwd = value as String
                val activity = first as BaseOperatePDFActivity
                if (activity.isActiveAndAlive()) {
                    activity.activityContext?.let {
                        PdfFileHelper.printFile(activity, it, (third as PdfPreviewEntity).path, pwd)
                        EventFrequencyTracker.trackWeekly(k("O28fZQdwKmkadAxkG25l", "cBYwYzTS"))
                    }
                }
                (second as ReaderPDFCore).onDestroy()
            }
            else -> {
                val success = value as Boolean
                TaskQueue.updateState(false, false)
                if (success) {
                    TaskQueue.finish(first as TaskItem)
                } else {
                    val store = (second as TaskHost).taskStore
                    val item = third as TaskItem
                    val replacement = store?.findByKey(item.key)
                    TaskQueue.finish(item)
                    if (replacement != null) {
                        replacement.statusCode = 201
                        replacement.stage = 2
                        TaskQueue.enqueue(replacement, true)
                    }
                }
            }
        }
    }
}
