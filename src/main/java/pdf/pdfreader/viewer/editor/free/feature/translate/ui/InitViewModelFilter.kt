/*
 * Passes a TranslateCommonErr to the wrapped upstream collector only when it belongs to the
 * activity's current running task. Anything else is silently dropped.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateCommonErr

class InitViewModelFilter(
    private val upstream: FlowCollector<TranslateCommonErr>,
    private val activity: TranslatePDFFileActivity
) : FlowCollector<TranslateCommonErr> {
    override suspend fun emit(value: TranslateCommonErr) {
        // All three checks must hold: progress is true, ts is at least taskId, and id equals
        // taskId as a string. For example, with taskId 500, an error with id "480" is discarded.
        if (activity.progress
            && value.ts >= activity.taskId
            && value.id == activity.taskId.toString()
        ) {
            upstream.emit(value)
        }
    }
}
