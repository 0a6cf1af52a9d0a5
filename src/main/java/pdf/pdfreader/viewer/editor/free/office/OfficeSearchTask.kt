/*
 * Runs document searches on one background thread while arming a timeout on the main thread.
 * search() marks the task busy, posts timeoutTask 200 ms ahead, clears finished and queues a
 * SearchRunnable with the params and the later callback, which SearchContentAction,
 * SearchForwardAction or SearchBackwardAction can supply. stopSearch() sets finished and cancels
 * the finder. The public flags are shared with the runnables built from this object, and the
 * owning activity's destroy event ends everything.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleOwner
import com.applovin.exoplayer2.a.SearchTimeoutTask
import com.applovin.exoplayer2.m.a.SearchFinishTask
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import search.SearchListener
import search.SearchParams
import search.SearchRunnable
import ui.FindHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class OfficeSearchTask(context: Context) {
    val tag: String = "OfficeSearchTask"
    var listener: SearchListener? = null
    var isSearching = false
    var destroyed = false

    /**
     * A single-thread executor runs queued searches one at a time, in submission order.
     */
    private val searchThread by lazy { Executors.newSingleThreadExecutor() }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val timeoutTask: Runnable = SearchTimeoutTask(this, 7)
    private val finishTask: Runnable = SearchFinishTask(this, 6)
    var finished = false
    val postDelay = 200L
    val timeoutMs = 800L
    var searchId = AtomicLong(0L)

    fun search(params: SearchParams, later: () -> Boolean) {
        isSearching = true
        mainHandler.postDelayed(timeoutTask, postDelay)
        finished = false
        searchThread.execute(SearchRunnable(this, later, params, 0))
    }

    fun stopSearch(finder: FindHelper?) {
        finished = true
        finder?.cancel()
    }

    init {
        val activity = ContextExtensions.findActivity(context)
        // Only a LifecycleOwner gets the destroy hook; other contexts never have pending
        // callbacks cleared here.
        if (activity != null && activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    mainHandler.removeCallbacksAndMessages(null)
                    destroyed = true
                    // After shutdown, tasks already queued still run, but a later search() call
                    // throws RejectedExecutionException from execute.
                    searchThread.shutdown()
                }
            })
        }
    }
}
