/*
 * Runs one operation at a time on viewModelScope with a loading indicator that appears only if the
 * work outlasts 500 ms, and then stays up for at least 1000 ms. A new start, or cancelOperation,
 * first invokes the previous cancel callback and cancels the previous indicator. operationJob,
 * compared by identity, decides which caller still owns the shared fields.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.collections.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.callback.ReaderUtils

class OperationLoadingViewModel : ViewModel() {
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * Holds the indicator job, not the operation's coroutine, so cancelling it stops only the
     * indicator; ending the work itself relies on cancelCallback.
     */
    private var operationJob: Job? = null
    private var cancelCallback: (() -> Unit)? = null
    private val sourceState = MutableStateFlow<String?>(null)
    /**
     * Evaluated once at construction, while sourceState is still null, so sources set later do not
     * change it.
     */
    private val matchesPresetSource = sourceState.value == i_2.k("", "")
    private var startTimeMillis: Long = 0L
    fun startOperation(
        operation: suspend CoroutineScope.() -> Any?,
        futureOnCancel: (() -> Unit)?,
        source: String?
    ) {
        cancelCallback?.invoke()
        operationJob?.cancel()
        sourceState.value = null
        cancelCallback = futureOnCancel
        source?.let {
            sourceState.value = it
        }
        val indicatorJob = viewModelScope.launch {
            delay(500)
            if (isActive) {
                loadingState.value = true
                // The minimum display time is measured from here, when the indicator appears, not
                // from when the operation started.
                startTimeMillis = System.currentTimeMillis()
                i_2.k("", "")
            }
        }
        operationJob = indicatorJob
        viewModelScope.launch {
            try {
                operation()
            } catch (exception: Exception) {
                ReaderUtils.logMessage(i_2.k("", ""), i_2.k("", ""))
                throw exception
            } finally {
                // The shared fields are cleared only while they are still this operation's (a later start or cancelOperation takes them over).
                indicatorJob.cancel()
                if (operationJob === indicatorJob && loadingState.value && startTimeMillis > 0L) {
                    val durationMillis = System.currentTimeMillis() - startTimeMillis
                    // Example: the indicator is shown at 500 ms and the work ends at 700 ms, so it
                    // has been up 200 ms and waits 800 ms more; work that ends before 500 ms never
                    // shows the indicator and does not wait.
                    val waitMillis = (1000L - durationMillis).coerceAtLeast(0L)
                    if (waitMillis > 0L) {
                        i_2.k("", "")
                        delay(waitMillis)
                    }
                }
                if (operationJob === indicatorJob) {
                    operationJob = null
                    loadingState.value = false
                    startTimeMillis = 0L
                    val previousSource = sourceState.value
                    sourceState.value = null
                    cancelCallback = null
                    i_2.k("", "")
                }
            }
        }
    }

    override fun onCleared() {
        cancelCallback?.invoke()
        operationJob?.cancel()
        sourceState.value = null
    }

    /**
     * Setting operationJob to null makes the cancelled operation's finally skip its cleanup, so
     * this method resets the state itself. Example: an indicator shown 700 ms ago hides 300 ms
     * later.
     */
    fun cancelOperation(): Unit {
        val previousSource = sourceState.value
        cancelCallback?.invoke()
        operationJob?.cancel()
        operationJob = null
        if (loadingState.value && startTimeMillis > 0L) {
            // Nếu loading đang hiển thị, đợi thêm để đảm bảo tổng thời gian >= 1000ms
            viewModelScope.launch {
                val elapsed = System.currentTimeMillis() - startTimeMillis
                val remaining = (1000L - elapsed).coerceAtLeast(0L)
                if (remaining > 0L) {
                    delay(remaining)
                }
                loadingState.value = false
                startTimeMillis = 0L
                sourceState.value = null
            }
        } else {
            loadingState.value = false
            startTimeMillis = 0L
            sourceState.value = null
        }
        cancelCallback = null
    }
}
