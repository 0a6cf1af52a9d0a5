/*
 * Posts a TaskRunner, built from code 21, the activity and the items, onto the activity's handler.
 * The delay is read from the shared LongRef only when run executes.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import app.dispatch3.TaskRunner

class ScanConvertDelayedRunnable(
    val activity: IDCardScanConvertActivity,
    val elapsed: Ref.LongRef,
    val items: ArrayList<*>
) : Runnable {

    override fun run() {
        val scanActivity = activity as BasePdfActivity
        scanActivity.handler.postDelayed(
            TaskRunner(21, scanActivity, items),
            elapsed.element)
    }
}
