package pdf.pdfreader.viewer.editor.free.office

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import base.HostActivity
import jobs.LoadTask
import app.callback.ActionCallback
import pdf.pdfreader.viewer.editor.free.utils.extension.findActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlin.collections.i_2
import helpers.ElapsedTimeFormatter
import helpers.LayoutAnimations
import app.analytics.EventLogger
import android.view.View
import android.animation.ValueAnimator
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.R

/**
 * The destroy hook is registered only when the context resolves to a HostActivity. Other contexts
 * get no cleanup.
 */
class BackgroundTaskHelper(context: Context) {
        var running: Boolean = false
        var callbackTask: CallbackTask? = null
        var busy = false
        var destroyed = false
        val tag: String = kotlin.collections.i_2.k("F2YLaTtlC2UVcjBoIGE2aw==", "WcIqBwRS")
        /**
         * Both are lazy, so the thread pool and main-thread handler are created on first use.
         */
        val executor: Lazy<ExecutorService> = lazy { Executors.newCachedThreadPool() }
        val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
        val timeoutTask = Runnable {
            // It read the helper's name as taskName and its callback as listener (owner), and the
            // screen's views as touchLayout, coverView and toolbarLayout: here they stand under the
            // names the blocking step (worker) gives them.
            this@BackgroundTaskHelper.let {
                val taskName = it.tag
                System.currentTimeMillis()
                it.loadCallback?.apply {
                    val category = i_2.k("", "")
                    val action =
                        i_2.k("", "")
                    val activity: OfficeReaderActivity = this.activity
                    val elapsed = ElapsedTimeFormatter.format(activity.openTime)
                    i_2.k("", "")
                    val locale = Locale.getDefault()
                    val label = elapsed.lowercase(locale)
                    EventLogger.logEvent(activity, category, action, label, false)

                    activity.interceptTouchLayout.setDispatchTouchEvent(false)
                    activity.blockingView.visibility = View.INVISIBLE
                    if (this.heightAnimator != null && this.heightAnimator?.isRunning() == true) {
                        this.heightAnimator?.cancel()
                    }
                    this.heightAnimator =
                        LayoutAnimations.animateHeight(
                            activity.bottomContainer,
                            0,
                            activity.getResources().getDimensionPixelSize(R.dimen.pdf_tool_h)
                        )
                }

                it.lastRunTime.set(System.currentTimeMillis())
            }
        }
        val worker = Runnable {
            // app.dispatch7.DispatchRunnable kind 19, copied; that dispatcher stays out of the build.
            // Blocks input while the work runs: the document takes no touch, the cover shows and the
            // bottom bar folds away.
            val backgroundTaskHelper: BackgroundTaskHelper = this
            kotlin.collections.i_2.k("", "")
            val loadCallback: OfficeReaderActivity.LoadCallback? = backgroundTaskHelper.loadCallback
            if (loadCallback != null) {
                val activity: OfficeReaderActivity = loadCallback.activity
                val interceptTouchFrameLayout: InterceptTouchFrameLayout = activity.interceptTouchLayout
                interceptTouchFrameLayout.setDispatchTouchEvent(true)
                val view: View = activity.blockingView
                view.visibility = View.VISIBLE
                val valueAnimator: ValueAnimator? = loadCallback.heightAnimator
                if (valueAnimator != null && valueAnimator.isRunning) {
                    valueAnimator.cancel()
                }
                val bottomContainer: View = activity.bottomContainer
                if (bottomContainer.measuredHeight != 0) {
                    val animatedContainer: View = activity.bottomContainer
                    loadCallback.heightAnimator = LayoutAnimations.animateHeight(
                        animatedContainer,
                        animatedContainer.measuredHeight,
                        0
                    )
                }
            }
        }
        /** The screen and its bar's running animation, for the blocking steps above. */
        val loadCallback: OfficeReaderActivity.LoadCallback? =
            (context.findActivity() as? OfficeReaderActivity)?.let { OfficeReaderActivity.LoadCallback(it) }
        /** When the unblocking step last ran. */
        val lastRunTime = AtomicLong(0)
        val delayMs = 200L // 延迟开始时间
        val timeoutMs = 800L
        val sequence = AtomicLong(0)

        init {
            val act = context.findActivity()
            if (act != null && act is HostActivity) {
                act.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        kotlin.collections.i_2.k("MGVDdCdveQ==", "osMhRRUu")
                        // Drops every pending callback, including timeoutTask, so nothing posted
                        // earlier runs after ON_DESTROY.
                        handler.value.removeCallbacksAndMessages(null)
                        destroyed = true
                    }
                })
            }
        }

        /** Told when a task of the helper runs ([run]) and when it is called off ([onCancel]). */
        interface CallbackTask {
            fun run()

            fun onCancel(task: CallbackTask?)
        }

        fun startLoad(l: ResultListener, fn: ActionCallback) {
            running = true
            // worker is posted to run 200 ms after startLoad, before the work is handed to the
            // executor.
            handler.value.postDelayed(worker, delayMs)
            busy = false
            executor.value.execute(LoadTask(8, this, fn, l))
        }
    }
