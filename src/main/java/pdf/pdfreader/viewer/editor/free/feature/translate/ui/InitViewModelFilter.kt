package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateCommonError

class InitViewModelFilter(
    private val upstream: FlowCollector<TranslateCommonError>,
    private val activity: TranslatePDFFileActivity
) : FlowCollector<TranslateCommonError> {
    override suspend fun emit(value: TranslateCommonError) {
        // Passes an error only while a task runs, carrying the current task id and a timestamp no
        // earlier than taskId.
        if (activity.progress
            && value.timestamp >= activity.taskId
            && value.id == activity.taskId.toString()
        ) {
            upstream.emit(value)
        }
    }
}
