package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

import android.app.Activity
import android.content.Context
import com.zalratec.net.AppConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * Sends pictures to the AI filter service and writes what it returns. One request a name runs at
 * a time; a cancelled request reports onCancel and writes nothing.
 */
object AiFilterManager {
    const val FILTER_PATH = "scan/ai_filter"

    private val executor = Executors.newFixedThreadPool(2)
    val tasks = ConcurrentHashMap<String, Future<*>>()

    fun isProcessing(name: String?): Boolean = name != null && tasks[name]?.isDone == false

    fun process(context: Context, request: AiFilterRequest, resultCallback: ResultCallback) {
        val key = request.imageName ?: request.item.id
        cancel(key)
        lateinit var task: FutureTask<Unit>
        task = FutureTask(Callable {
            val state = try {
                filter(File(request.item.path ?: ""), File(request.sourcePath ?: ""))
                AiFilterState.Completed(ScanResult.Completed)
            } catch (e: InterruptedException) {
                tasks.remove(key, task)
                resultCallback.onCancel()
                return@Callable
            } catch (e: Exception) {
                if (task.isCancelled) {
                    tasks.remove(key, task)
                    resultCallback.onCancel()
                    return@Callable
                }
                AiFilterState.Failed(ScanResult.Errored.apply { error = e })
            }
            tasks.remove(key, task)
            resultCallback.onResult(state is AiFilterState.Completed, state)
        })
        tasks[key] = task
        executor.execute(task)
    }

    fun requestFilter(activity: Activity, request: AiFilterRequest, resultCallback: ResultCallback) =
        process(activity, request, resultCallback)

    private fun filter(source: File, target: File) {
        val body = source.readBytes().toRequestBody("image/jpeg".toMediaType())
        val call = HttpClientHolder.httpClient.newCall(Request.Builder().url(AppConfig.resolve(FILTER_PATH)).post(body).build())
        call.execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("AI filter: HTTP " + response.code)
            val bytes = response.body!!.bytes()
            if (Thread.currentThread().isInterrupted) throw InterruptedException()
            target.parentFile?.mkdirs()
            target.writeBytes(bytes)
        }
    }

    fun cancel(key: String?) {
        if (key != null) tasks.remove(key)?.cancel(true)
    }

    fun cancelFilter(key: String?) = cancel(key)

    fun cancelManualFilter(key: String?) = cancel(key)

    fun remove(key: String?) = cancel(key)

    fun stopSession(activity: Activity) = release(activity)

    fun release(activity: Activity) {
        tasks.keys.toList().forEach { cancel(it) }
    }
}
