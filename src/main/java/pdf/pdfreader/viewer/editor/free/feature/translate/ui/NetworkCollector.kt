/*
 * Reacts to connectivity changes by restarting the last translation step of the current task after
 * an earlier failure.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository

class NetworkCollector(private val activity: TranslatePDFFileActivity) :
    FlowCollector<NetworkType> {
    override suspend fun emit(value: NetworkType) {
        // NETWORK_NULL is ignored, so only a reported connection can start a retry.
        if (value != NetworkType.NETWORK_NULL) {
            // The retry runs only when ProgressCollector's ERROR branch has set shouldRetry and no
            // task is in progress. Setting progress to true right after the retry stops a second
            // network event from starting a duplicate.
            if (activity.shouldRetry && !activity.progress) {
                val id = activity.taskId.toString()
                TranslateTasksRepository.retryLastStep(activity, id)
                activity.progress = true
                // Clearing insertDbFlag lets the next SUCCESS state write a new database record.
                activity.insertDbFlag = false
                activity.onRetryStarted()
            }
        }
    }
}
