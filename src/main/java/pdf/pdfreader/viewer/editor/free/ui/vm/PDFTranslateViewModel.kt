package pdf.pdfreader.viewer.editor.free.ui.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.SharedFlow
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository

/**
 * The translate screen's view model: the steps of a translation and the reports of a task that
 * TranslateTasksRepository gives.
 */
class PDFTranslateViewModel : ViewModel() {

    /** The steps of a translation: upload, task, three rounds of query and download, its end. */
    enum class PDFTranslateState {
        UPLOADING, TRANSLATING, QUERYING_1, QUERYING_2, QUERYING_3,
        DOWNLOADING_1, DOWNLOADING_2, DOWNLOADING_3, SUCCESS, ERROR
    }

    /** The step that failed. */
    enum class PDFTranslateErrCode {
        UPLOAD_ERR, TRANSLATE_ERR, QUERY_ERR_1, QUERY_ERR_2, QUERY_ERR_3,
        DOWNLOAD_ERR_1, DOWNLOAD_ERR_2, DOWNLOAD_ERR_3
    }

    /** One report of task [id]: its step, a message, the translated file once done, or the error. */
    data class TranslateUiState(
        val id: String,
        val state: PDFTranslateState,
        val message: String = "",
        val path: String? = null,
        val errMessage: String? = null,
        val errCode: PDFTranslateErrCode? = null,
        val timestamp: Long = System.currentTimeMillis()
    )

    /** The reports of the running task. */
    val translateProgress: SharedFlow<TranslateUiState> get() = TranslateTasksRepository.stateSharedFlow

    /** A task runs: its last report is neither its end nor an error. */
    val isTranslating: Boolean
        get() {
            val last = TranslateTasksRepository.stateSharedFlow.replayCache.lastOrNull() ?: return false
            return last.state != PDFTranslateState.SUCCESS && last.state != PDFTranslateState.ERROR
        }

}
