/*
 * Runs one PDF translation task in the background. It makes a readable copy of the chosen PDF and
 * uploads it, or reuses a stored record of an earlier upload from the translate database. It then
 * asks the server to translate a page range, polls for the result and downloads the translated
 * PDF. Every step runs in one shared IO scope, and starting or retrying cancels the previous job,
 * so only the latest job is kept. Progress, errors and success go out on stateFlow, and billing
 * problems go out on billingEventFlow. The fields keep the current step, page range, language and
 * upload record so that retryLastStep can resume from the step that failed.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.repo

import android.content.Context
import android.text.TextUtils
import app.data.TranslateDbHolder
import com.zalratec.net.NetResponse
import com.zalratec.net.translate.TranslateNetworkClient
import com.zalratec.net.translate.TranslatePDFUploadInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.multi_preview.MultiCacheManager
import net.ixrino.NetworkUtils
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.UniqueTagHelper
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateCommonErr
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateCommonErrState
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFTranslateViewModel
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.StoragePathUtils
import remote.RemoteConfigKeys
import remoteconfig.RemoteConfigStore
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import kotlin.coroutines.coroutineContext

/**
 * A single process-wide instance, so every caller shares the same running task, flows and saved
 * task fields.
 */
object TranslateTasksRepository {

    private val ioContext = Dispatchers.IO
    /**
     * With a SupervisorJob, a failed or cancelled task job does not cancel the scope, so later
     * starts and retries can still launch in it.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(ioContext + supervisorJob)

    /**
     * The job of the task now running; each start or retry cancels it before storing the new one.
     */
    @Volatile
    private var translateJob: Job? = null
    /**
     * The server id of the translate task. It is cleared when a new upload run begins and set when
     * querying starts; retrying from a query or download step polls with it again.
     */
    @Volatile
    private var taskId: String = ""
    @Volatile
    private var pdfFile: File? = null
    /**
     * The step a retry resumes from. On an error this is set to the failing step (UPLOADING,
     * TRANSLATING, a QUERYING or a DOWNLOADING value), never to ERROR, so retryLastStep can choose
     * its branch.
     */
    @Volatile
    private var state: PDFTranslateViewModel.PDFTranslateState? = null
    /**
     * Selects the _1, _2 or _3 variant of the querying and downloading states and error codes: 1
     * gives _2, 2 gives _3, and any other value gives _1. In this file it is only ever set to 0.
     */
    @Volatile
    private var stateIndex: Int = 0
    /**
     * The language code sent to createTranslateTask and used by buildTaskDirName for the result
     * folder.
     */
    private var targetLanCode: String = ""
    /**
     * The record of the uploaded cached copy. It is null until initTranslateRemoteInfo succeeds,
     * and the translate, query and 502 fallback steps read it from here.
     */
    @Volatile
    var uploadInfo: S3FileUploadInfo? = null
        private set

    /**
     * The prefix put before the generated file name when uploadRemoteFile builds its cache path.
     */
    val cacheRootLazy: Lazy<String> = lazy { "" }

    /**
     * The first page number (1-based) of the range to translate. startPDFTranslation always passes
     * 1; retries reuse this stored value.
     */
    @Volatile
    private var sourceCode: Int = 1
    /**
     * The last page number (1-based) of the range to translate.
     */
    @Volatile
    private var targetCode: Int = 1
    @Volatile
    private var targetLan: String = ""
    var fileTag: String = ""

    /** The running task's source language (the translate screen sets it as fileTag before it starts). */
    val sourceLanguage: String get() = fileTag

    /** The running task's target language. */
    val targetLanguage: String get() = targetLan

    /** The name of the file the running task translates. */
    val originName: String? get() = pdfFile?.name

    /**
     * Used only when the PDF needs a password; null is treated as an empty password.
     */
    var password: String? = ""

    /**
     * replay = 1, so a collector that subscribes late still receives the latest UI state at once.
     */
    private val stateFlow = MutableSharedFlow<PDFTranslateViewModel.TranslateUiState>(replay = 1)
    private val commandFlow = MutableSharedFlow<PDFTranslateViewModel.PDFTranslateState>(replay = 1)
    /**
     * Holds billing-related events (NeedBilling, TokenLimit, UnSupport); the last one is replayed
     * to new collectors.
     */
    private val billingEventFlow = MutableSharedFlow<TranslateCommonErr>(replay = 1)

    val stateSharedFlow = stateFlow
    val commandSharedFlow = commandFlow.asSharedFlow()
    val billingSharedFlow = billingEventFlow.asSharedFlow()

    /** The download and merge state of the translated pages (translate.loader.LoadState). */
    val loadStateFlow = MutableSharedFlow<pdf.pdfreader.viewer.editor.free.feature.translate.loader.LoadState>(replay = 1)

    /**
     * Copies the seven server-side fields the network client needs; the local path, cachePath and
     * originLastModified are not part of the network type.
     */
    private fun S3FileUploadInfo.toTranslateUploadInfo(): TranslatePDFUploadInfo {
        val uploadInfo = this
        val translateUploadInfo = TranslatePDFUploadInfo()
        translateUploadInfo.uniqueName = uploadInfo.uniqueName
        translateUploadInfo.uploadUrl = uploadInfo.uploadUrl
        translateUploadInfo.buck = uploadInfo.buck
        translateUploadInfo.pack = uploadInfo.pack
        translateUploadInfo.area = uploadInfo.area
        translateUploadInfo.add = uploadInfo.add
        translateUploadInfo.oth = uploadInfo.oth
        return translateUploadInfo
    }

    /**
     * Uses tryEmit, so it can be called from non-suspending code as well as from the polling loop.
     */
    fun emitNeedBilling(taskId: String) {
        billingEventFlow.tryEmit(
            TranslateCommonErr(
                taskId,
                TranslateCommonErrState.NeedBilling
            )
        )
    }

    /**
     * Maps stateIndex to the query error code sent with an ERROR state; for example, stateIndex 0
     * gives QUERY_ERR_1.
     */
    private fun currentErrCode(): PDFTranslateViewModel.PDFTranslateErrCode {
        return when (stateIndex) {
            1 -> PDFTranslateViewModel.PDFTranslateErrCode.QUERY_ERR_2
            2 -> PDFTranslateViewModel.PDFTranslateErrCode.QUERY_ERR_3
            else -> PDFTranslateViewModel.PDFTranslateErrCode.QUERY_ERR_1
        }
    }

    private fun currentQueryingState(): PDFTranslateViewModel.PDFTranslateState {
        return when (stateIndex) {
            1 -> PDFTranslateViewModel.PDFTranslateState.QUERYING_2
            2 -> PDFTranslateViewModel.PDFTranslateState.QUERYING_3
            else -> PDFTranslateViewModel.PDFTranslateState.QUERYING_1
        }
    }

    /**
     * Returns the purchase token and pay code of the current purchase state; both are empty
     * strings when no purchase state exists. Every create, query and upload request sends this
     * pair.
     */
    private fun getBillingPair(): Pair<String, String> {
        val purchaseState = BillingConfigImpl.getPurchaseStateFlow().value
        val googleUserId = purchaseState?.purchase?.purchaseToken.orEmpty()
        val payCode = purchaseState?.payCode.orEmpty()
        return googleUserId to payCode
    }

    /**
     * Builds the per-task folder name from targetLanCode and the uploaded file's unique name; a
     * null result makes downloadTranslatedFile return null.
     */
    private fun buildTaskDirName(): String? {
        return LanguageHelper.buildTargetPath(targetLanCode, uploadInfo?.uniqueName)
    }

    /**
     * Creates the folder when it is missing; the result of mkdirs is not checked.
     */
    private fun getTranslateDir(): File {
        val dir = StoragePathUtils.getDirFile(kotlin.collections.i_2.k("", ""))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun traceEvent() {
        kotlin.collections.i_2.k("", "")
    }

    /**
     * Resumes from the saved state. UPLOADING, or any state not listed, reruns the whole flow from
     * the saved file. TRANSLATING only creates the server task again, using the saved uploadInfo.
     * The querying and downloading states poll again with the saved taskId and then download.
     * Cancellation is rethrown so the job ends as cancelled. Errors have already been emitted on
     * stateFlow by the steps themselves.
     */
    fun retryLastStep(context: Context, id: String) {
        // Nothing to retry until startPDFTranslationSync has stored a file.
        val pdf = pdfFile ?: return
        // Cancelled first, so two task jobs never write the same fields at once.
        translateJob?.cancel()
        when (state) {
            PDFTranslateViewModel.PDFTranslateState.UPLOADING -> {
                translateJob = scope.launch {
                    try {
                        startPDFTranslationSync(context, pdf, sourceCode, targetCode, targetLan, targetLanCode, id)
                    } catch (e: CancellationException) {
                        kotlin.collections.i_2.k("", "")
                        traceEvent()
                        throw e
                    } catch (e: Exception) {
                        // other failures end the retry silently
                    }
                }
            }
            // The upload is not repeated here; startTranslateTask returns null at once if
            // uploadInfo is null.
            PDFTranslateViewModel.PDFTranslateState.TRANSLATING -> {
                translateJob = scope.launch {
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        startTranslateTask(context, currentTimeMillis, sourceCode, targetCode, id)
                    } catch (e: CancellationException) {
                        kotlin.collections.i_2.k("", "")
                        traceEvent()
                        throw e
                    } catch (e: Exception) {
                        // other failures end the retry silently
                    }
                }
            }
            // A download cannot resume on its own because the result URL is not stored, so these
            // states poll again for a fresh URL before downloading.
            PDFTranslateViewModel.PDFTranslateState.QUERYING_1,
            PDFTranslateViewModel.PDFTranslateState.QUERYING_2,
            PDFTranslateViewModel.PDFTranslateState.QUERYING_3,
            PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_1,
            PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_2,
            PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_3 -> {
                translateJob = scope.launch {
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        startQueryTranslateResult(sourceCode, targetCode, currentTimeMillis, context, taskId, id, false)
                    } catch (e: CancellationException) {
                        kotlin.collections.i_2.k("", "")
                        traceEvent()
                        throw e
                    } catch (e: Exception) {
                        // other failures end the retry silently
                    }
                }
            }
            else -> {
                // Covers null, ERROR, SUCCESS and any other state by running the full upload,
                // translate and download sequence again.
                translateJob = scope.launch {
                    try {
                        startPDFTranslationSync(context, pdf, sourceCode, targetCode, targetLan, targetLanCode, id)
                    } catch (e: CancellationException) {
                        kotlin.collections.i_2.k("", "")
                        traceEvent()
                        throw e
                    } catch (e: Exception) {
                        // other failures end the retry silently
                    }
                }
            }
        }
    }

    /**
     * Entry point for a new task: translates pages 1 to i. Any running task is cancelled first,
     * and the new job is launched in the shared scope.
     */
    fun startPDFTranslation(context: Context, file: File, i: Int, targetLan: String, targetLanCode: String, id: String) {
        val job = translateJob
        if (job != null) {
            job.cancel()
        }
        translateJob = scope.launch {
            try {
                startPDFTranslationSync(context, file, 1, i, targetLan, targetLanCode, id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failure ends the task here, as in retryLastStep (billing and token-limit errors are reported before they are thrown)
            }
        }
    }

    /**
     * Emits the DOWNLOADING state that matches stateIndex and saves the file as
     * "<currentLoop>_<sourceLan>.pdf" in the task folder; for pages 1 to 2 that is "1_2.pdf". The
     * callers pass the page range as currentLoop and sourceLan, and the caller's id as targetLan.
     * Returns the local path, or null, in which case finishQuery reports a download error.
     */
    private suspend fun downloadTranslatedFile(
        context: Context,
        targetUrl: String,
        currentLoop: Int,
        sourceLan: Int,
        targetLan: String,
        startTime: Long
    ): String? {
        if (!coroutineContext.isActive) return null
        stateFlow.emit(
            PDFTranslateViewModel.TranslateUiState(
                targetLan,
                stateIndex.let {
                    when (it) {
                        1 -> PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_2
                        2 -> PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_3
                        else -> PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_1
                    }
                },
                kotlin.collections.i_2.k("", "")
            )
        )

        // Without a network it waits one second and returns null instead of failing the request.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            delay(1000)
            return null
        }

        return try {
            val taskDirName = buildTaskDirName() ?: return null
            val targetDir = File(StoragePathUtils.getDownloadTempPath())
            val resultDir = getTranslateDir()
            val fileDir = File(resultDir, taskDirName).also { dir ->
                if (!dir.exists()) dir.mkdirs()
            }
            // The target path is put on the storage observer's ignore list before the download
            // writes to it.
            val file = File(fileDir, "${currentLoop}_${sourceLan}.pdf").also {
                StorageFileObserver.addIgnorePath(it.absolutePath)
            }
            val resp = TranslateNetworkClient.downloadFile(targetDir, file, targetUrl)
            val downloadFile = resp.file
            // A null or missing file from the client counts as a failed download and returns null
            // without an exception.
            if (downloadFile == null || !downloadFile.exists()) return null

            traceEvent()
            downloadFile.absolutePath
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            exception.message
            traceEvent()
            state = currentQueryingState()
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    targetLan,
                    PDFTranslateViewModel.PDFTranslateState.ERROR,
                    errMessage = kotlin.collections.i_2.k("", ""),
                    errCode = currentErrCode()
                )
            )
            throw exception
        }
    }

    /**
     * Validates the source file before the lookup. An unreadable, empty or missing file emits
     * UPLOAD_ERR with the path and returns null. The checks for existing files come first, so each
     * failing case gets its own message.
     */
    private suspend fun getTranslateUploadInfoByDB(id: String, file: File): S3FileUploadInfo? {
        if (file.exists() && !file.canRead()) {
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    id,
                    PDFTranslateViewModel.PDFTranslateState.ERROR,
                    errMessage = "upload err, origin pdf cant read: " + file.absolutePath,
                    errCode = PDFTranslateViewModel.PDFTranslateErrCode.UPLOAD_ERR
                )
            )
            return null
        }
        if (file.exists() && file.length() == 0L) {
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    id,
                    PDFTranslateViewModel.PDFTranslateState.ERROR,
                    errMessage = "upload err, origin pdf size == 0: " + file.absolutePath,
                    errCode = PDFTranslateViewModel.PDFTranslateErrCode.UPLOAD_ERR
                )
            )
            return null
        }
        if (!file.exists()) {
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    id,
                    PDFTranslateViewModel.PDFTranslateState.ERROR,
                    errMessage = "upload err, origin pdf not exists : " + file.absolutePath,
                    errCode = PDFTranslateViewModel.PDFTranslateErrCode.UPLOAD_ERR
                )
            )
            return null
        }

        // The lookup key is the path plus the last-modified time, so a file that was edited after
        // its upload gets a new timestamp, finds no record and is uploaded again.
        val path = file.path
        val lastModified = file.lastModified()
        return if (!TextUtils.isEmpty(path)) {
            TranslateDbHolder.translateDb.uploadDao().findUploadInfo(lastModified, path)
        } else {
            null
        }
    }

    /**
     * Handles a failed response. A null response returns null, and the caller then reports its own
     * generic error. 403 emits NeedBilling, refreshes purchases and throws. 429 emits TokenLimit
     * with sub_type and is_trial from the body and throws. 502 tries to serve the pages locally.
     * Any other code returns null.
     */
    private suspend fun handleCommonErrCode(
        context: Context,
        id: String,
        err: NetResponse?,
        startPageIndex: Int,
        endPageIndex: Int
    ): String? {
        if (err == null) {
            return null
        }
        return when (err.code) {
            403 -> {
                emitNeedBilling(id)
                BillingRepository.refreshPurchases()
                throw TranslateNeedBillingException()
            }

            429 -> {
                val pair = try {
                    // A body that is not JSON gives empty sub_type and is_trial values instead of
                    // failing.
                    val json = JSONObject(err.body.orEmpty())
                    json.optString("sub_type", "") to json.optString("is_trial", "")
                } catch (e: Exception) {
                    "" to ""
                }
                billingEventFlow.tryEmit(
                    TranslateCommonErr(
                        id,
                        TranslateCommonErrState.TokenLimit,
                        pair.first,
                        pair.second
                    )
                )
                throw TranslateTokenLimitException()
            }

            // For 502, the requested pages are cut from the cached copy and their path is returned
            // with an UnSupport event. If that fails, an ERROR is emitted and
            // TranslateUnSupportException is thrown.
            502 -> {
                var out: File? = null
                val info = uploadInfo
                if (info != null) {
                    var reader: ReaderPDFCore? = null
                    try {
                        reader = ReaderPDFCore(context, info.cachePath)
                        val dir = getTranslateDir()
                        val name = buildTaskDirName()
                        val loopCount = reader.countPages()
                        // The page numbers are 1-based and extractPages takes 0-based indexes; for
                        // example, pages 1 to 2 become extractPages(0, 1).
                        out = MultiCacheManager(context, dir, name, loopCount)
                            .extractPages(startPageIndex - 1, endPageIndex - 1, info.cachePath)
                    } catch (e: Exception) {
                        // a failed local split leaves no fallback file
                    } finally {
                        // The reader is released in finally, whether the extraction succeeds or
                        // fails.
                        reader?.onDestroy()
                    }
                }

                if (!coroutineContext.isActive) return null

                val file = out
                if (file != null && file.exists()) {
                    billingEventFlow.tryEmit(
                        TranslateCommonErr(
                            id,
                            TranslateCommonErrState.UnSupport
                        )
                    )
                    return file.absolutePath
                }

                state = currentQueryingState()
                stateFlow.emit(
                    PDFTranslateViewModel.TranslateUiState(
                        id,
                        PDFTranslateViewModel.PDFTranslateState.ERROR,
                        errMessage = "UnSupport,file is null",
                        errCode = currentErrCode()
                    )
                )
                throw TranslateUnSupportException()
            }

            else -> null
        }
    }

    /**
     * Looks up an earlier upload in the database, running it on TranslateDbHolder.scope. With no
     * record it uploads the file. With a record it reuses it only if the cached copy is still
     * usable; otherwise it uploads again and replaces uploadInfo.
     */
    private suspend fun initTranslateRemoteInfo(l: Long, context: Context, file: File, id: String): S3FileUploadInfo? {
        uploadInfo = withContext(TranslateDbHolder.scope) {
            getTranslateUploadInfoByDB(id, file)
        }
        if (!coroutineContext.isActive) return null
        if (uploadInfo == null) {
            uploadInfo = uploadRemoteFile(l, context, file, id)
            return uploadInfo
        }

        val info = uploadInfo ?: return uploadInfo
        val path = info.cachePath.orEmpty()
        val cacheFile = if (path.isNotEmpty()) File(path) else null
        val rootPath = StoragePathUtils.getTranslateCacheDir().absolutePath
        // The cached copy must have a non-empty path under the translate cache folder, exist and
        // be non-empty; failing any one of these triggers a new upload.
        val fileOk = path.isNotEmpty() && path.startsWith(rootPath) && cacheFile != null && cacheFile.exists() && cacheFile.length() > 0
        return if (fileOk) {
            traceEvent()
            uploadInfo
        } else {
            uploadInfo = uploadRemoteFile(l, context, file, id)
            kotlin.collections.i_2.k("", "")
            traceEvent()
            uploadInfo
        }
    }

    /**
     * Polls the server for the task result. It returns (false, url) when the server gives a result
     * URL and (true, path) when a 502 produced a local fallback file. It returns null for no
     * network, cancellation, a missing uploadInfo, a non-fallback error, or running out of
     * attempts.
     */
    private suspend fun pollTranslateResult(
        i: Int,
        i2: Int,
        l: Long,
        context: Context,
        taskId: String,
        id: String,
        billingNotify: Boolean
    ): Pair<Boolean, String>? {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            delay(1000)
            return null
        }

        // The attempt limit comes from remote config; a missing, empty or non-numeric value gives
        // 200. At two seconds between attempts, 200 attempts wait at least 400 seconds.
        val maxCount = RemoteConfigStore.getString(RemoteConfigKeys.TRANSLATE_QUERY_MAX_TIMES, "")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                kotlin.runCatching { Integer.parseInt(it) }
                    .getOrElse {
                        it.printStackTrace()
                        200
                    }
            }
            ?: 200

        var times = 0
        while (times < maxCount) {
            if (!coroutineContext.isActive) return null
            try {
                val info = uploadInfo
                if (info == null) {
                    kotlin.collections.i_2.k("", "")
                    traceEvent()
                    return null
                }

                // When billingNotify is true and the user has no subscription, polling stops with
                // NeedBilling before any request; every caller in this file passes false.
                if (billingNotify && !BillingConfigImpl.isSubscribed()) {
                    emitNeedBilling(id)
                    throw TranslateNeedBillingException()
                }

                val err = TranslateNetworkClient.queryTranslateResult(
                    context,
                    info.toTranslateUploadInfo(),
                    taskId,
                    getBillingPair().first,
                    getBillingPair().second
                )
                // On an error, state is set to querying first so a retry polls again, even if
                // handleCommonErrCode then throws.
                if (err == null || err.code != 200) {
                    state = currentQueryingState()
                    val path = handleCommonErrCode(context, id, err, i, i2)
                    if (!path.isNullOrEmpty()) {
                        return true to path
                    }
                    traceEvent()
                    return null
                }

                // A result counts as ready only when the body has the URL key with a non-empty
                // value that differs from a fixed marker value; the URL is then decoded before it
                // is returned.
                val root = JSONObject(err.body.orEmpty())
                if (root.has(kotlin.collections.i_2.k("", ""))) {
                    val targetUrl = root.getString(kotlin.collections.i_2.k("", ""))
                    if (targetUrl.isNotEmpty() && targetUrl != kotlin.collections.i_2.k("", "")) {
                        val decodeUrl = URLDecoder.decode(targetUrl, kotlin.collections.i_2.k("", "HbvMYTCH"))
                        traceEvent()
                        return false to decodeUrl
                    }
                }
                // The result is not ready yet: wait two seconds before the next attempt.
                delay(2000)
            } catch (e: CancellationException) {
                throw e
            } catch (exception: Exception) {
                exception.message
                traceEvent()
                throw exception
            }

            times++
        }

        return null
    }

    /**
     * Runs the whole task and returns the local path of the result, or null. The per-task fields
     * are reset and stored before any step, so a retry made at any point finds the file, page
     * range and languages. Then the upload record is obtained and the translation starts.
     */
    suspend fun startPDFTranslationSync(context: Context, file: File, i: Int, i2: Int, targetLan: String, targetLanCode: String, id: String): String? {
        state = PDFTranslateViewModel.PDFTranslateState.UPLOADING
        stateIndex = 0
        this@TranslateTasksRepository.targetLanCode = targetLanCode
        pdfFile = file
        sourceCode = i
        targetCode = i2
        taskId = ""
        this@TranslateTasksRepository.targetLan = targetLan
        val appContext = context.applicationContext
        stateFlow.emit(
            PDFTranslateViewModel.TranslateUiState(
                id,
                PDFTranslateViewModel.PDFTranslateState.UPLOADING,
                "uploading..."
            )
        )
        val l = System.currentTimeMillis()
        traceEvent()
        // The cancellation checks between the steps stop a replaced job before it emits any more
        // states.
        if (!coroutineContext.isActive) return null
        uploadInfo = initTranslateRemoteInfo(l, appContext, file, id)
        if (!coroutineContext.isActive) return null
        // The upload failed, so state stays UPLOADING and a retry starts from the upload.
        if (uploadInfo == null) {
            state = PDFTranslateViewModel.PDFTranslateState.UPLOADING
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    id,
                    PDFTranslateViewModel.PDFTranslateState.ERROR,
                    errMessage = "upload file err"
                )
            )
            return null
        }

        if (!coroutineContext.isActive) return null
        return startTranslateTask(appContext, l, i, i2, id)
    }

    /**
     * Stores taskId, emits the querying state and polls for the result. A null result emits a
     * query error. A local fallback path is used as it is, and a URL is downloaded first.
     * finishQuery then reports success or a download error.
     */
    private suspend fun startQueryTranslateResult(i: Int, i2: Int, l: Long, context: Context, taskId: String, id: String, billingNotify: Boolean): String? {
        this.taskId = taskId
        stateFlow.emit(
            PDFTranslateViewModel.TranslateUiState(
                id,
                currentQueryingState(),
                kotlin.collections.i_2.k("", "")
            )
        )
        traceEvent()
        // This ticker re-emits the querying state every second while polling runs. It is a child
        // of the current job, so cancelling the task also stops it. It must still be cancelled in
        // finally, or the parent job would never complete.
        val timerJob = CoroutineScope(coroutineContext).launch {
            while (isActive) {
                delay(1000)
                stateFlow.emit(
                    PDFTranslateViewModel.TranslateUiState(
                        id,
                        currentQueryingState()
                    )
                )
            }
        }
        if (!coroutineContext.isActive) {
            timerJob.cancel()
            return null
        }
        val result = try {
            pollTranslateResult(i, i2, l, context, taskId, id, billingNotify)
        } finally {
            timerJob.cancel()
        }
        if (!coroutineContext.isActive) return null
        val targetUrl = result?.second
        if (targetUrl == null) {
            state = currentQueryingState()
            kotlin.collections.i_2.k("", "")
            traceEvent()
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    id,
                    PDFTranslateViewModel.PDFTranslateState.ERROR,
                    errMessage = kotlin.collections.i_2.k("", ""),
                    errCode = currentErrCode()
                )
            )
            return null
        }

        if (!coroutineContext.isActive) return null

        // a true flag means the path is already a local file
        val path = if (result?.first == true) {
            targetUrl
        } else {
            downloadTranslatedFile(
                context = context,
                targetUrl = targetUrl,
                currentLoop = i,
                sourceLan = i2,
                targetLan = id,
                startTime = l
            )
        }

        if (!coroutineContext.isActive) return null

        return finishQuery(id, path)
    }

    /**
     * A non-empty path emits SUCCESS with the path and returns it. Otherwise it emits the
     * DOWNLOAD_ERR that matches stateIndex, and sets state to the matching DOWNLOADING value so a
     * retry polls and downloads again.
     */
    private suspend fun finishQuery(id: String, path: String?): String? {
        if (!path.isNullOrEmpty()) {
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    id,
                    PDFTranslateViewModel.PDFTranslateState.SUCCESS,
                    kotlin.collections.i_2.k("", ""),
                    path
                )
            )
            return path
        }

        val message = kotlin.collections.i_2.k("", "")
        val code = when (stateIndex) {
            1 -> PDFTranslateViewModel.PDFTranslateErrCode.DOWNLOAD_ERR_2
            2 -> PDFTranslateViewModel.PDFTranslateErrCode.DOWNLOAD_ERR_3
            else -> PDFTranslateViewModel.PDFTranslateErrCode.DOWNLOAD_ERR_1
        }
        stateFlow.emit(
            PDFTranslateViewModel.TranslateUiState(
                id,
                PDFTranslateViewModel.PDFTranslateState.ERROR,
                errMessage = message,
                errCode = code
            )
        )

        state = when (stateIndex) {
            1 -> PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_2
            2 -> PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_3
            else -> PDFTranslateViewModel.PDFTranslateState.DOWNLOADING_1
        }
        return null
    }

    /**
     * Creates the server translate task for pages i to i2 using the saved uploadInfo, then polls
     * and downloads through startQueryTranslateResult. For the range 1 to 2, pages with no text
     * lines are first extracted locally and not sent to the server.
     */
    suspend fun startTranslateTask(context: Context, l: Long, i: Int, i2: Int, id: String): String? {
        if (!coroutineContext.isActive) return null
        val start = System.currentTimeMillis()
        val appContext = context.applicationContext
        stateFlow.emit(
            PDFTranslateViewModel.TranslateUiState(
                id,
                PDFTranslateViewModel.PDFTranslateState.TRANSLATING,
                "正在开始翻译任务..."
            )
        )

        var startIndex = i
        var endIndex = i2
        val info = uploadInfo ?: return null
        // Cases: if both pages have no text, they are extracted locally and the task ends with
        // SUCCESS without a server call. If only page 1 is blank, the range becomes 2 to 2. If
        // only page 2 is blank, the range becomes 1 to 1. A failed extraction or any exception
        // keeps the original range.
        if (startIndex == 1 && endIndex == 2) {
            var reader: ReaderPDFCore? = null
            try {
                reader = ReaderPDFCore(context, info.cachePath)
                val pageCount = reader.countPages()
                val firstEmpty = reader.textLines(0).isEmpty()
                val secondEmpty = reader.textLines(1).isEmpty()

                // pages without text are taken from the local copy instead of being translated
                if (firstEmpty || secondEmpty) {
                    val cacheManager = MultiCacheManager(context, getTranslateDir(), buildTaskDirName(), pageCount)
                    if (firstEmpty && secondEmpty) {
                        val file = cacheManager.extractPages(0, 1, info.cachePath)
                        if (file != null && file.exists()) {
                            stateFlow.emit(
                                PDFTranslateViewModel.TranslateUiState(
                                    id,
                                    PDFTranslateViewModel.PDFTranslateState.SUCCESS,
                                    "local success",
                                    file.absolutePath
                                )
                            )
                            return file.absolutePath
                        }
                    }
                    if (firstEmpty) {
                        val file = cacheManager.extractPages(0, 0, info.cachePath)
                        if (file != null && file.exists()) {
                            startIndex = 2
                        }
                    } else {
                        val file = cacheManager.extractPages(1, 1, info.cachePath)
                        if (file != null && file.exists()) {
                            endIndex = 1
                        }
                    }
                }
            } catch (e: Exception) {
                // fall back to translating the requested pages remotely
            } finally {
                reader?.onDestroy()
            }
        }

        // Without a network, or when the request throws, err is null; handleCommonErrCode then
        // returns null and TRANSLATE_ERR is emitted below.
        val err: NetResponse? = try {
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                TranslateNetworkClient.createTranslateTask(
                    appContext,
                    info.toTranslateUploadInfo(),
                    startIndex,
                    endIndex,
                    targetLanCode,
                    getBillingPair().first,
                    getBillingPair().second
                )
            } else {
                delay(1000)
                null
            }
        } catch (e: Exception) {
            null
        }

        if (!coroutineContext.isActive) {
            return null
        }

        if (err == null || err.code != 200) {
            state = PDFTranslateViewModel.PDFTranslateState.TRANSLATING
            traceEvent()
            // Error handling uses the stored range from sourceCode and targetCode, not the
            // adjusted startIndex and endIndex; a 502 fallback path is returned directly.
            val path = handleCommonErrCode(context, id, err, sourceCode, targetCode)
            if (!TextUtils.isEmpty(path)) {
                return path
            }
            stateFlow.emit(
                PDFTranslateViewModel.TranslateUiState(
                    id,
                    PDFTranslateViewModel.PDFTranslateState.ERROR,
                    errMessage = "emit translate task err",
                    errCode = PDFTranslateViewModel.PDFTranslateErrCode.TRANSLATE_ERR
                )
            )
            return null
        }

        // The server id of the new task comes from task_id in the body; if it is missing,
        // optString gives an empty string.
        val taskId = JSONObject(err.body.orEmpty()).optString("task_id")
        traceEvent()
        // Polling uses the adjusted range, so the downloaded file name reflects the pages that
        // were actually sent.
        return startQueryTranslateResult(startIndex, endIndex, l, appContext, taskId, id, false)
    }

    /**
     * Copies the PDF into the translate cache folder, asks the server where to upload it, uploads
     * the copy and saves a record of it in the database. Returns the record, or null if any step
     * fails; a billing error from the server is thrown instead.
     */
    private suspend fun uploadRemoteFile(l: Long, context: Context, file: File, id: String): S3FileUploadInfo? {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            delay(1000)
            return null
        }

        val uuid = UUID.randomUUID().toString()
        val uuidText = "" + "" + uuid + "" + ""
        val namePart = uuid.replace(uuidText, "", false)
        // The last six digits of the current time in milliseconds; for example, 12345678 gives
        // "345678".
        val timePart = System.currentTimeMillis().toString().takeLast(6)
        val tagPart = UniqueTagHelper.generate()
        val cachePath = cacheRootLazy.value + "/" + namePart + timePart + tagPart + ".pdf"

        var reader: ReaderPDFCore? = null
        var cacheFile: File? = null
        try {
            reader = ReaderPDFCore(context, file.absolutePath)
            val targetFile = File(StoragePathUtils.getTranslateCacheDir(), cachePath)
            // Any older file at the same path is deleted, and the path is put on the storage
            // observer's ignore list before the copy is written.
            if (targetFile.exists()) targetFile.delete()
            StorageFileObserver.addIgnorePath(targetFile.absolutePath)
            targetFile.parentFile?.mkdirs()
            // Without a password the file is copied byte for byte, overwriting the target. With a
            // password, a new PDF is written through createPdf using the formatted password. A
            // wrong password leaves cacheFile null.
            if (!reader.needsPassword()) {
                file.copyTo(targetFile, true)
                cacheFile = targetFile
            } else if (reader.authenticatePassword(password.orEmpty())) {
                val formattedPassword = reader.getFormatPassword(password)
                PathFilter.addIgnoredPaths(file.absolutePath)
                val result = ReaderPDFCore.createPdf(file.absolutePath, targetFile.absolutePath, formattedPassword, false, null)
                // createPdf reports success with a result greater than zero; any other result
                // leaves cacheFile null.
                if (result > 0) {
                    cacheFile = targetFile
                }
            }
        } catch (e: Exception) {
            cacheFile = null
        } finally {
            reader?.onDestroy()
        }

        // Without a usable copy there is no server call at all.
        val finalFile = cacheFile ?: return null
        val billingPair = getBillingPair()
        val err = try {
            TranslateNetworkClient.requestUploadInfo(context, cachePath, billingPair.first, billingPair.second)
        } catch (e: Exception) {
            null
        }

        // state is set to UPLOADING so a retry starts with the upload; handleCommonErrCode may
        // throw for 403 or 429.
        if (err == null || err.code != 200) {
            state = PDFTranslateViewModel.PDFTranslateState.UPLOADING
            handleCommonErrCode(context, id, err, sourceCode, targetCode)
            traceEvent()
            return null
        }

        val uploadInfo = try {
            val json = JSONObject(err.body.orEmpty())
            TranslatePDFUploadInfo().apply {
                // The server-side unique name is the generated cache path, which also feeds
                // buildTaskDirName.
                uniqueName = cachePath
                uploadUrl = json.getString(kotlin.collections.i_2.k("", ""))
                buck = json.getString(kotlin.collections.i_2.k("", ""))
                pack = json.getString(kotlin.collections.i_2.k("", ""))
                area = json.getString(kotlin.collections.i_2.k("", ""))
                add = json.getString(kotlin.collections.i_2.k("", ""))
                oth = json.getString(kotlin.collections.i_2.k("", ""))
            }
        } catch (e: Exception) {
            e.message
            traceEvent()
            null
        }

        if (uploadInfo == null) {
            traceEvent()
            return null
        }

        val uploadResp = try {
            TranslateNetworkClient.uploadFile(uploadInfo, finalFile)
        } catch (e: Exception) {
            null
        }

        if (uploadResp == null || uploadResp.code != 200) {
            traceEvent()
            return null
        }

        val originLastModified = file.lastModified()
        val path = file.path
        // The record is keyed by the original path and last-modified time, which
        // getTranslateUploadInfoByDB matches later; cachePath points at the uploaded copy.
        val s3Info = S3FileUploadInfo().apply {
            setPath(path)
            setCachePath(finalFile.path)
            setOriginLastModified(originLastModified)
            setUniqueName(uploadInfo.uniqueName)
            setUploadUrl(uploadInfo.uploadUrl)
            setBuck(uploadInfo.buck)
            setPack(uploadInfo.pack)
            setArea(uploadInfo.area)
            setAdd(uploadInfo.add)
            setOth(uploadInfo.oth)
        }

        // The insert runs on the disk executor and is not awaited, so the record is returned
        // before it is stored.
        AppExecutors.getInstance().diskIO.execute {
            TranslateDbHolder.translateDb.uploadDao().insertUploadInfo(s3Info)
        }
        traceEvent()
        return s3Info
    }
}
