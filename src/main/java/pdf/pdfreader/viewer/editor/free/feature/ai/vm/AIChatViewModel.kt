/*
 * Runs the AI chat screen's network work in coroutines and reports every outcome through
 * caller-supplied callbacks instead of observable state. Send-type calls (target check, text or
 * mark-text send, result queries) share sendJob, and upload calls share uploadJob, so starting any
 * call first cancels the previous call of the same kind and only one of each kind runs at a time.
 * A cancelled call still reports back, as a separate result from a network or other error.
 * Multi-file uploads update the caller's AIFileInfo objects in place, so calling again skips files
 * that are already done. onCleared cancels everything and resets the shared BooleanLiveFlags.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.vm

import app.airesult.AIResultData
import app.airesult.UploadState
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.ChatSession
import app.ads2.AdConfigPrefs
import app.ads2.AppConfig2
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.collections.i_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIChatSessionFiles
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.ConcurrencyConfig
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.ParallelPdfConverter
import pdf.pdfreader.viewer.editor.free.feature.ai.net.AIRepositoryImpl
import pdf.pdfreader.viewer.editor.free.feature.ai.net.ChatCheckResult
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ChatStateHandler
import app.state2.BooleanLiveFlags
import tools.ApplyListener
import app.util.PdfUtils
import pdf.pdfreader.viewer.editor.free.feature.ai.net.uploadFile

class AIChatViewModel : ViewModel() {

    private val repository = AIRepositoryImpl()
    /**
     * Holds the single-file upload or the outer coroutine of uploadFiles; cancelUpload cancels it.
     */
    private var uploadJob : Job? = null
    private var sendJob : Job? = null
    /**
     * Child coroutine that collects uploadFlow inside uploadFiles; it is kept separately so
     * cancelUpload can stop the collection directly.
     */
    private var uploadFilesJob : Job? = null

    /**
     * Its scope is cancelled and set to null in onCleared.
     */
    private val converter = ParallelPdfConverter()

    init {
        i_2.k("", "")
    }


    /**
     * Stops the converter scope and both job kinds, then sets the global flags back to false so
     * they do not outlive this screen.
     */
    override fun onCleared() {
        converter.scope?.cancel()
        converter.scope = null
        cancelSend()
        cancelUpload()
        BooleanLiveFlags.setFlag(false)
        BooleanLiveFlags.setFlag(false)

        BooleanLiveFlags.secondaryFlag.value = false
        BooleanLiveFlags.extraFlag = false
    }

    /**
     * Besides cancelling sendJob, this calls repository.clear(), which cancelUpload also calls, so
     * cancelling one kind also runs that clear for the other.
     */
    fun cancelSend(){
        repository.clear()
        sendJob?.let { job ->
            job.cancel()
        }
        sendJob?.cancel()
    }

    fun cancelUpload(){
        repository.clear()
        uploadFilesJob?.cancel()
        uploadJob?.let { job ->
            job.cancel()
        }
        uploadJob?.cancel()
    }

    /**
     * 判断消息的发送目标
     */
    fun checkSendMsgTarget(
        context: Context,
        msg:String,
        resultCallBack : ApplyListener,
    ) {
        // Cancels any earlier send-type call first, so a late result from it cannot reach a
        // callback after this one starts.
        cancelSend()
        sendJob = viewModelScope.launch {
            try {
                val result = repository.checkSendTarget(context, msg)
                // The imported CancellationException is the one coroutine cancellation throws on
                // the JVM, so a cancelled job goes to the first catch and reports
                // ChatCheckResult(true, null), not the error result.
                resultCallBack.invoke(result)
            } catch (e: CancellationException) {
                // 用户取消
                resultCallBack.invoke(ChatCheckResult(true, null))
            } catch (e: Exception) {
                // 网络或其他错误
                resultCallBack.invoke(ChatCheckResult(false, null))
            }
        }
    }

    /**
     * 生成 文本 聊天
     */
    fun queryMarkTextResult(
        context: Context,
        messageId:String,
        resultCallBack : (AIResultData) -> Unit
    ) {
        cancelSend()
        sendJob = viewModelScope.launch {
            try {
                // Each value the flow emits is passed to the callback as it arrives; cancellation
                // then yields AIResultData(true) and any other exception AIResultData(false).
                repository.queryMarkTextFlow(context, messageId).collect { data ->
                    resultCallBack.invoke(data)
                }
            } catch (e: CancellationException) {
                // 用户取消
                resultCallBack.invoke(AIResultData(true))
            } catch (e: Exception) {
                // 网络或其他错误
                resultCallBack.invoke(AIResultData(false))
            }
        }
    }

    fun queryResult(
        context: Context,
        isSingleMode: Boolean,
        messageId:String,
        resultCallBack : (AIResultData) -> Unit
    ) {
        // The mode only chooses querySingleFlow or queryMultiFlow; cancellation and error handling
        // are the same in both branches.
        if (isSingleMode) {
            cancelSend()
            sendJob = viewModelScope.launch {
                try {
                    repository.querySingleFlow(context, messageId).collect { data ->
                        resultCallBack.invoke(data)
                    }
                } catch (e: CancellationException) {
                    // 用户取消
                    resultCallBack.invoke(AIResultData(true))
                } catch (e: Exception) {
                    // 网络或其他错误
                    resultCallBack.invoke(AIResultData(false))
                }
            }
        } else {
            cancelSend()
            sendJob = viewModelScope.launch {
                try {
                    repository.queryMultiFlow(context, messageId).collect { data ->
                        resultCallBack.invoke(data)
                    }
                } catch (e: CancellationException) {
                    // 用户取消
                    resultCallBack.invoke(AIResultData(true))
                } catch (e: Exception) {
                    // 网络或其他错误
                    resultCallBack.invoke(AIResultData(false))
                }
            }
        }
    }

    /**
     * 使用答案的 summary 重新发送
     */
    fun sendMessageFromAnswer(
        context: Context,
        isSingleMode: Boolean,
        chatSession: ChatSession?,
        answerChatInfo: ChatSession,
        sendCallBack: (Boolean, String?) -> Unit,
        resultCallBack : (AIResultData) -> Unit
    ) {
        // The result callback passed on is a ChatRecord built from both callbacks, the mode and
        // this view model, and it receives the send result in place of sendCallBack; the answer's
        // summary and mode become the message text and hType.
        sendMessage(context, chatSession, answerChatInfo.summary, answerChatInfo.mode,
            ChatRecord(sendCallBack, this, context, isSingleMode, resultCallBack))
    }

    /**
     * mark text发送消息
     */
    fun sendMarkTextMessage(
        context: Context,
        userMsg: String,
        markedText : String,
        chatId: String,
        hType : Int,
        resultCallBack: (Boolean, String?) -> Unit
    ) {
        cancelSend()
        sendJob = viewModelScope.launch {
            try {
                // Cancellation is reported as (true, null), counted as success with no message id,
                // and any other error as (false, null).
                val sendResult = repository.sendMarkTextMessage(context, userMsg, markedText, chatId, hType)
                resultCallBack.invoke(sendResult.isSuccess, sendResult.messageId)
            } catch (e: CancellationException) {
                resultCallBack.invoke(true, null)
            } catch (e: Exception) {
                resultCallBack.invoke(false, null)
            }
        }
    }

    fun sendMessage(
        context: Context,
        chatSession: ChatSession?,
        msg: String?,
        hType : Int,
        resultCallBack: (Boolean, String?) -> Unit
    ) {
        // If chatSession is null or yields no file list, the method returns without starting a job
        // or calling the callback.
        val fileInfoList = chatSession?.let { AIChatSessionFiles.fromChatSession(it) }
        if (chatSession != null && fileInfoList != null) {
            // Exactly one file uses the single-message endpoint; any other size, including an
            // empty list, takes the multi branch, where an empty list sends an empty path list.
            if (fileInfoList.size == 1) {
                val filePath = fileInfoList.firstOrNull()?.remoteFilePath
                val chatId = chatSession.docPath
                val actualMsg = msg ?: ""
                // The network check runs inside the new job, so even an offline attempt cancels
                // the previous send first.
                cancelSend()
                sendJob = viewModelScope.launch {
                    // When offline, the flag is cleared and the callback gets (false, null) before
                    // any request is made.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        BooleanLiveFlags.setFlag(false)
                        resultCallBack.invoke(false, null)
                        return@launch
                    }
                    try {
                        val sendResult = repository.sendSingleMessage(context, chatId, actualMsg, filePath, hType)
                        resultCallBack.invoke(sendResult.isSuccess, sendResult.messageId)
                    } catch (e: CancellationException) {
                        resultCallBack.invoke(true, null)
                    } catch (e: Exception) {
                        resultCallBack.invoke(false, null)
                        // Only real errors clear the flag here; a cancelled send leaves it as it
                        // was.
                        BooleanLiveFlags.setFlag(false)
                    }
                }
            } else {
                val chatId = chatSession.docPath
                val userMsg = msg ?: ""
                val filePaths = fileInfoList.map { it.remoteFilePath }
                cancelSend()
                sendJob = viewModelScope.launch {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        BooleanLiveFlags.setFlag(false)
                        resultCallBack.invoke(false, null)
                        return@launch
                    }
                    try {
                        val sendResult = repository.sendMultiMessage(context, chatId, userMsg, filePaths, hType)
                        resultCallBack.invoke(sendResult.isSuccess, sendResult.messageId)
                    } catch (e: CancellationException) {
                        resultCallBack.invoke(true, null)
                    } catch (e: Exception) {
                        resultCallBack.invoke(false, null)
                        BooleanLiveFlags.setFlag(false)
                    }
                }
            }
        }
    }

    /**
     *
     * 单文件上传
     */
    fun uploadFile(
        context: Context,
        file:File,
        remoteFilePath: String,
        uploadFileResult: (Boolean, Boolean) -> Unit
    ) {
        // The callback's arguments are (success, canceled): offline gives (false, false),
        // cancellation (false, true), other errors (false, false).
        cancelUpload()
        uploadJob = viewModelScope.launch {
            // This early return comes before the try, so the finally block does not reset the flag
            // when offline.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                uploadFileResult.invoke(false, false)
                return@launch
            }
            try {
                val result = repository.uploadFile(
                    context,
                    remoteFilePath,
                    true,
                    file
                )
                uploadFileResult.invoke(result.success, result.isCanceled)
            } catch (e: CancellationException) {
                uploadFileResult.invoke(false,true)
            } catch ( e: Exception) {
                uploadFileResult.invoke(false, false)
            } finally {
                BooleanLiveFlags.setFlag(false)
            }
        }
    }

    /**
     * 文件上传处理
     */
    fun uploadFiles(
        activity: AIChatActivity,
        isSingleMode: Boolean,
        filePaths: List<AIFileInfo>?,
        tokenSize: Long,
        progressCallback: ChatStateHandler,
    ) {

        cancelUpload()

        // The first element of the returned array is the maximum number of parallel conversions
        // and the second is the batch size.
        val concurrency = PdfUtils.getInstance().getLoadConcurrency(activity)

        val concurrencyConfig : ConcurrencyConfig = ConcurrencyConfig(
            maxConcurrent = concurrency[0],
            batchSize = concurrency[1],
        )

        uploadJob = viewModelScope.launch {
            try {
                // Every file with a non-null original path must be readable, or the whole upload
                // stops with Idle before any size or token check; entries with a null path skip
                // this check.
                filePaths?.let { list ->
                    list.forEach { info ->
                        val path = info.filePath  // 获取原始路径字符串（原始 PDF 文件）
                        path?.let {
                            // 检查原始 PDF 文件权限，而非处理后的临时文件
                            if (!File(it).canRead()) {
                                progressCallback.invoke(UploadState.Idle())
                                return@launch
                            }
                        }
                    }
                }

                if (isSingleMode) {
                    // 计算总大小
                    val totalSize = filePaths?.sumOf { it.fileSize + it.pdfFileSize } ?: 0L
                    // The limit is in megabytes and the sizes are in bytes; with a limit of 10 the
                    // threshold is 10 × 1024 × 1024 = 10,485,760 bytes, and a total above it stops
                    // the upload.
                    if (totalSize > AdConfigPrefs.singleSizeLimitMb(activity) * 1024 * 1024) {
                        progressCallback.invoke(UploadState.TokenExceeded(tokenSize, i_2.k("", "")))
                        return@launch
                    }
                } else {
                    // Multi mode checks the token count first, then adds up size and page count
                    // one file at a time and stops at the first file that pushes either past its
                    // limit.
                    if (tokenSize > AdConfigPrefs.tokenLimit(activity)) {
                        progressCallback.invoke(UploadState.TokenExceeded(tokenSize, i_2.k("", "")))
                        return@launch
                    }

                    var totalSize: Long = 0
                    var allPage = 0
                    filePaths?.forEach { list ->
                        totalSize += list.fileSize + list.pdfFileSize
                        allPage += list.pageCount
                        if (totalSize > AdConfigPrefs.multiSizeLimitMb(activity) * 1024 * 1024) {
                            progressCallback.invoke(UploadState.TokenExceeded(0L, i_2.k("", "")))
                            return@launch
                        }
                        // The page cap is cumulative: files of 60 and 50 pages pass at the first
                        // file (60) and stop at the second (110).
                        if (allPage > 100){
                            progressCallback.invoke(UploadState.TokenExceeded(0L, i_2.k("", "")))
                            return@launch
                        }
                    }
                }

                // Only files not yet uploaded are sent; the local file is taken from tempPdfPath
                // when it is set, otherwise from filePath.
                val uploadFileList : List<Pair<File,String>>? = filePaths?.filter { !it.isUploadSuccess }?.map { info ->
                    val file = when {
                        // 优先从 tempPdfPath 读取（必须不为空）
                        !info.tempPdfPath.isNullOrEmpty() -> {
                            File(info.tempPdfPath ?: "")
                        }
                        // 其次从 filePath 读取（必须不为空）
                        !info.filePath.isNullOrEmpty() -> {
                            File(info.filePath ?: "")
                        }
                        // 最后 fallback 到空路径（异常情况）
                        else -> { File("") }
                    }
                    Pair(file, info.remoteFilePath)
                }
                // Files uploaded earlier but not yet token-checked are passed by remote path only,
                // so the flow can check them without uploading again.
                val unCheckTokenFiles : List<String>? = filePaths?.filter { it.isUploadSuccess && !it.isCheckToken }?.map{ it.remoteFilePath }

                // If filePaths is null, nothing is launched and the callback gets no further state
                // after the checks.
                uploadFileList?.let { list ->

                    // 创建子协程处理上传
                    val job = launch {
                        // Each state is sent to the callback first and then written back to the
                        // caller's list, so a later uploadFiles call with the same list skips
                        // finished work.
                        repository.uploadFlow(
                            activity,
                            isSingleMode,
                            list,
                            unCheckTokenFiles,
                            tokenSize,
                            concurrencyConfig,
                        ).collect { state ->
                            progressCallback.invoke(state)
                            // 成功/更新状态同步回原列表
                            when (state) {
                                is UploadState.Progress -> {
                                    if (state.isSuccess) {
                                        // find updates only the first entry with a matching remote
                                        // path, and the timestamp is recorded when the success
                                        // state arrives.
                                        filePaths?.find { it.remoteFilePath == state.remotePath }?.apply {
                                            uploadFileTimestamp = System.currentTimeMillis()
                                            isUploadSuccess = true
                                        }
                                    }
                                }
                                is UploadState.TokenProgress -> {
                                    // 标记已检查 token
                                    state.remotePaths.forEach { path ->
                                        filePaths?.find { it.remoteFilePath == path }?.apply {
                                            // A file marked here is left out of unCheckTokenFiles
                                            // the next time uploadFiles runs.
                                            isCheckToken = true
                                        }
                                    }
                                }
                                else -> { /* 其他状态不处理列表 */ }
                            }
                        }
                    }
                    // The job is saved before join so that cancelUpload can reach it while the
                    // outer coroutine waits.
                    uploadFilesJob = job
                    // join keeps the outer coroutine suspended until the flow finishes, so the
                    // catch blocks below also cover the whole upload.
                    job.join()
                }
            } catch (e: CancellationException) {
                i_2.k("", "")
                i_2.k("", "")
                AppConfig2.logTag
                // Cancellation is reported as Waiting with the token size, not as an error.
                progressCallback.invoke(UploadState.Waiting(tokenSize))
            } catch (e:Exception){
                i_2.k("", "")
                e.message
                AppConfig2.logTag
                // Any other failure is reported as Error with the token size and the exception
                // message.
                progressCallback.invoke(UploadState.Error(tokenSize, "err: ${e.message}"))
            }
        }
    }

}
