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
import app.progress.DocumentLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * 并行 PDF 转换器
 */
class ParallelPdfConverter {

    /** 转换任务的执行状态 */
    data class ConvertJobStatus(
        val filePath: String,
        val status: Int, // 0: 等待, 1: 转换中, 2: 完成, 3: 错误
        val progress: Float,
        val pdfPath: String?,
        val pageCount: Int,
        val errorCode: Int,
        val error: Throwable?,
    )

    /** 并发转换任务的结果 */
    data class ConvertResult(
        val filePath: String,
        val success: Boolean,
        val pdfPath: String? = null,
        val pageCount: Int = 0,
        val errorCode: Int = 0,
        val error: Throwable? = null
    )

    var viewModel: ConverterViewModel? = null
    /** The scope of the running conversion; AIChatViewModel cancels it when it is cleared. */
    var scope: CoroutineScope? = null

    /** 所有转换任务的状态映射表 */
    val jobStatuses = MutableStateFlow<Map<String, ConvertJobStatus>>(emptyMap())

    val countFlow = MutableStateFlow(0 to 0)

    /** The job statuses as read-only. */
    val statusFlow: StateFlow<Map<String, ConvertJobStatus>>
        get() = jobStatuses

    fun startConversion(paths: ArrayList<String>, activity: AIChatActivity) {
        // Cancelling the previous scope also cancels its loaders through invokeOnCancellation,
        // before the statuses are replaced.
        scope?.cancel()
        scope = null

        // 初始化所有作业状态
        jobStatuses.value = paths.associateWith { path ->
            ConvertJobStatus(path, 0, 0f, null, 0, 0, null)
        }
        // The total starts at paths.size, but updateStatus recounts it from the map, which holds
        // one entry per distinct path. For example, ["a","a"] shows 0 to 2, then 1 to 1.
        countFlow.value = 0 to paths.size

        // With SupervisorJob, a failed child does not cancel the scope, and Main keeps callbacks
        // and status updates on the UI thread.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        this.scope = scope
        scope.launch {
            // With one worker, files are converted one at a time in list order.
            convertConcurrently(paths, 1, activity)
        }
    }

    /** Converts [filePaths] at most [maxConcurrent] at a time; with [stopOnError] the first failure ends the run. */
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
                            val result = try {
                                convertOne(activity, filePath)
                            } catch (e: Exception) {
                                ConvertResult(filePath, success = false, error = e)
                            }
                            emit(result)
                            // rethrow so the merged flow stops at the first failure
                            if (!result.success) {
                                throw result.error ?: IllegalStateException("Conversion failed: $filePath")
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
                                emit(convertOne(activity, filePath))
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
                        it.key, it.value.status == 2, it.value.pdfPath,
                        it.value.pageCount, it.value.errorCode, it.value.error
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

    /** 并发转换多个文件 */
    private suspend fun convertConcurrently(
        paths: ArrayList<String>,
        maxParallel: Int,
        activity: AIChatActivity
    ) = coroutineScope {
        // This is a rendezvous channel, so each send waits until a worker takes the path.
        val channel = Channel<String>()

        launch {
            paths.forEach { channel.send(it) }
            // Closing the channel lets the workers' for loops end after the last path.
            channel.close()
        }

        // 启动 worker
        val workers = (1..maxParallel).map {
            launch {
                for (path in channel) {
                    convertOne(activity, path)
                }
            }
        }

        // 等待所有 worker 完成
        workers.forEach { it.join() }
    }

    /**
     * onError and onStatus resume this call, while onFinished resumes it with a failure if it is
     * still active.
     */
    private suspend fun convertOne(activity: Activity, path: String): ConvertResult =
        suspendCancellableCoroutine { cont ->
            updateStatus(path, 1, 0f, null, 0)

            val loader = DocumentLoader(
                activity,
                PdfFileHelper.folderPath,
                true,
                true,
                ConversionListener(cont, this, path),
                null
            )

            // A cancellation from the scope also stops the loader.
            cont.invokeOnCancellation {
                loader.cancel(true)
            }

            // The file is opened only after the cancel handler is registered, so an early
            // cancellation still reaches the loader.
            loader.open(path)
        }

    fun updateStatus(
        path: String,
        status: Int,
        progress: Float = 0f,
        pdfPath: String? = null,
        pageCount: Int = 0,
        errorCode: Int = 0,
        error: Throwable? = null
    ) {
        // update retries its read-modify-write, so concurrent callbacks do not drop each other's
        // entries.
        jobStatuses.update { current ->
            current.toMutableMap().apply {
                put(path, ConvertJobStatus(
                    filePath = path,
                    status = status,
                    progress = if (status == 1) progress else 0f,
                    pdfPath = pdfPath,
                    pageCount = pageCount,
                    errorCode = errorCode,
                    error = error
                ))
            }
        }

        // 更新统计数据
        val total = jobStatuses.value.size
        // Failed jobs count as done. For example, one finished and one failed out of three gives 2
        // to 3.
        val done = jobStatuses.value.values.count { it.status == 2 || it.status == 3 }
        countFlow.value = done to total
    }
}
