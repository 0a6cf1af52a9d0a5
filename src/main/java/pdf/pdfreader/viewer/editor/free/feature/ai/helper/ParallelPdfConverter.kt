package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import android.app.Activity
import app.state2.BooleanLiveFlags
import kotlin.collections.i_2
import tools.LogTags
import app.airesult.UploadState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.ConverterViewModel

class ParallelPdfConverter {

    data class ConvertResult(
        val filePath: String,
        val success: Boolean,
        val outputPath: String? = null,
        val pageCount: Int = 0,
        val durationMs: Int = 0,
        val error: Throwable? = null
    )

    class ConvertJobStatus(
        val state: Int,
        val outputPath: String?,
        val pageCount: Int,
        val durationMs: Int,
        val error: Throwable?
    )

    var viewModel: ConverterViewModel? = null

    lateinit var statusFlow: StateFlow<Map<String, ConvertJobStatus>>
    private suspend fun convertFile(activity: Activity, filePath: String): ConvertResult {
        throw NotImplementedError()
    }

    fun CoroutineScope.startConversion(
        activity: Activity,
        filePaths: List<String>,
        maxConcurrent: Int,
        stopOnError: Boolean
    ) {
        launch {
            try {
                val results = if (stopOnError) {
                    filePaths.asFlow().flatMapMerge(maxConcurrent) { filePath ->
                        flow {
                            try {
                                emit(convertFile(activity, filePath))
                            } catch (e: Exception) {
                                emit(ConvertResult(filePath, success = false, error = e))
                                // rethrow so the merged flow stops at the first failure
                                throw e
                            }
                        }
                    }.catch { e ->
                        i_2.k("", "")
                        e.message
                        LogTags.TAG
                    }.toList()
                } else {
                    filePaths.asFlow().flatMapMerge(maxConcurrent) { filePath ->
                        flow {
                            try {
                                emit(convertFile(activity, filePath))
                            } catch (e: Exception) {
                                emit(ConvertResult(filePath, success = false, error = e))
                            }
                        }
                    }.toList()
                }
                viewModel?.onResults(results)
            } catch (e: CancellationException) {
                i_2.k("", "")
                i_2.k("", "")
                LogTags.TAG

                val statusMap = statusFlow.value.map {
                    ConvertResult(
                        it.key, it.value.state == 2, it.value.outputPath,
                        it.value.pageCount, it.value.durationMs, it.value.error
                    )
                }
                viewModel?.let {
                    i_2.k("", "")
                    BooleanLiveFlags.setFlag(false)
                    it.onState(UploadState.Waiting(0L))
                }
            }
        }
    }
}
