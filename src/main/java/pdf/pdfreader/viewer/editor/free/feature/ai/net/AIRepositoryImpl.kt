package pdf.pdfreader.viewer.editor.free.feature.ai.net

import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.airesult.AIResultData
import app.airesult.FileResult
import app.airesult.UploadState
import com.zalratec.net.AppConfig
import com.zalratec.net.NetResult2
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.ConcurrencyConfig

/**
 * The AI server's requests: documents are uploaded and their tokens counted, a question is sent
 * and its answer asked for until the server has written it out.
 */
class AIRepositoryImpl {

    /** Timed steps of the running upload, written to the log at its end. */
    object UploadLogger {
        private val steps = ArrayList<String>()
        private var start = 0L

        @Synchronized
        fun logStep(step: String) {
            if (steps.isEmpty()) start = SystemClock.elapsedRealtime()
            steps.add((SystemClock.elapsedRealtime() - start).toString() + " ms " + step)
        }

        fun setMarking(mark: String?) = logStep(mark.orEmpty())

        @Synchronized
        fun flush() {
            if (steps.isNotEmpty()) Log.d("AIUpload", steps.joinToString("\n"))
            steps.clear()
        }
    }

    fun clear() = UploadLogger.flush()

    /** Asks which way the server answers [msg]; an unreachable server gives an invalid result. */
    suspend fun checkSendTarget(context: Context, msg: String): ChatCheckResult {
        val data = post(context, "ai/check_target", mapOf("message" to msg)) ?: return ChatCheckResult(false, null)
        return ChatCheckResult(true, data.optInt("code"))
    }

    suspend fun sendSingleMessage(context: Context, chatId: String?, msg: String, filePath: String?, hType: Int): SendResult =
        sendMessage(context, filePath, chatId.orEmpty(), msg, hType)

    suspend fun sendMultiMessage(context: Context, chatId: String?, msg: String, filePaths: List<String>, hType: Int): SendResult =
        sendMessage(context, filePaths.joinToString(","), chatId.orEmpty(), msg, hType)

    /** A question about [markedText], the text marked in the document. */
    suspend fun sendMarkTextMessage(context: Context, userMsg: String, markedText: String, chatId: String, hType: Int): SendResult =
        sendMessage(context, null, chatId, markedText + "\n\n" + userMsg, hType)

    fun querySingleFlow(context: Context, messageId: String): Flow<AIResultData> = queryFlow(context, messageId, "single")

    fun queryMultiFlow(context: Context, messageId: String): Flow<AIResultData> = queryFlow(context, messageId, "multi")

    fun queryMarkTextFlow(context: Context, messageId: String): Flow<AIResultData> = queryFlow(context, messageId, "mark")

    /**
     * Asks for the answer to [messageId] once a second, giving each new part of it, until the
     * server says it is complete; a failed request ends the flow with an empty answer.
     */
    private fun queryFlow(context: Context, messageId: String, mode: String): Flow<AIResultData> = flow {
        while (true) {
            val data = post(context, "ai/query", mapOf("message_id" to messageId, "mode" to mode))
            if (data == null) {
                emit(AIResultData(false))
                return@flow
            }
            val answer = data.optString("answer")
            val finished = data.optBoolean("finished", true)
            emit(AIResultData(false, answer, data.optInt("type", 0), isEmptyAnswer = answer.isEmpty(), handlePct = if (finished) 100 else data.optInt("percent")))
            if (finished) return@flow
            delay(1000)
        }
    }.flowOn(Dispatchers.IO)

    /** The number of tokens the server counts in the uploaded documents [fileUrls]. */
    suspend fun calculateTokens(context: Context, fileUrls: List<String>): Long =
        post(context, "ai/tokens", mapOf("files" to fileUrls))?.optLong("tokens") ?: throw IllegalStateException("no token count")

    /**
     * Uploads [files] (local file, remote path) in groups of [ConcurrencyConfig.batchSize], at
     * most [ConcurrencyConfig.maxConcurrent] at a time, counting the tokens of each group; files
     * uploaded earlier but not counted yet ([unCheckTokenFiles]) are counted first.
     */
    fun uploadFlow(
        context: Context,
        isSingleMode: Boolean,
        files: List<Pair<File, String>>,
        unCheckTokenFiles: List<String>?,
        tokenSize: Long,
        config: ConcurrencyConfig,
    ): Flow<UploadState> = channelFlow {
        val isFinalized = AtomicBoolean(false)
        val totalToken = Ref.LongRef().apply { element = tokenSize }
        val completed = Ref.IntRef()
        val success = Ref.IntRef()
        val failed = Ref.IntRef()
        val results: MutableList<FileResult> = Collections.synchronizedList(ArrayList())
        send(UploadState.Start(files.size))
        if (!unCheckTokenFiles.isNullOrEmpty() &&
            !uploadFilesByGroupsStep(isSingleMode, context, totalToken, isFinalized, this, unCheckTokenFiles)
        ) return@channelFlow
        val upload = FileUploadHandler(this@AIRepositoryImpl, context, isSingleMode)
        val report = ProgressReporter(completed, success, failed, results, this, files, totalToken)
        val permits = Semaphore(config.maxConcurrent.coerceAtLeast(1))
        for (group in files.chunked(config.batchSize.coerceAtLeast(1))) {
            val uploaded = group.map { (file, remotePath) ->
                async(Dispatchers.IO) { permits.withPermit { upload(file, remotePath) } }
            }.awaitAll()
            uploaded.forEach { report(it) }
            val remotePaths = uploaded.filter { it.isSuccess }.map { it.remotePath }
            if (remotePaths.isNotEmpty() &&
                !uploadFilesByGroupsStep(isSingleMode, context, totalToken, isFinalized, this, remotePaths)
            ) return@channelFlow
        }
        CompletionHandler(isFinalized, this, files, success, failed, totalToken, results)()
    }

    /** The "data" object of a successful answer, or null. */
    private suspend fun post(context: Context, path: String, params: Map<String, Any>): JSONObject? {
        val result = withContext(Dispatchers.IO) { AppConfig.postForm(context, path, params) }
        if (result !is NetResult2.Success) return null
        val json = runCatching { JSONObject(result.body) }.getOrNull() ?: return null
        return if (json.optInt("code") == 200) json.optJSONObject("data") else null
    }
}
