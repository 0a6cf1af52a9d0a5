package pdf.pdfreader.viewer.editor.free.office

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dispatch.DispatchRunnable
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
import androidx.core.view.d_2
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
            this@BackgroundTaskHelper.let {
                val taskName = it.taskName
                System.currentTimeMillis()
                it.listener?.apply {
                    val category = i_2.k("", "")
                    val action =
                        i_2.k("", "")
                    val activity: OfficeReaderActivity = this.owner
                    val elapsed = ElapsedTimeFormatter.format(activity.openTime)
                    i_2.k("", "")
                    val locale = Locale.getDefault()
                    val label = d_2.o("", "", elapsed, locale, locale)
                    EventLogger.logEvent(activity, category, action, label, false)

                    activity.touchLayout.setDispatchTouchEvent(false)
                    activity.coverView.visibility = View.INVISIBLE
                    if (this.heightAnimator != null && this.heightAnimator?.isRunning() == true) {
                        this.heightAnimator?.cancel()
                    }
                    this.heightAnimator =
                        LayoutAnimations.animateHeight(
                            activity.toolbarLayout,
                            0,
                            activity.getResources().getDimensionPixelSize(R.dimen.pdf_tool_h)
                        )
                }

                it.lastRunTime.set(System.currentTimeMillis())
            }
        }
        val worker = DispatchRunnable(this, 19)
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
            // timeoutTask is posted 200 ms after startLoad, before the work is handed to the
            // executor.
            handler.value.postDelayed(timeoutTask, delayMs)
            busy = false
            executor.value.execute(LoadTask(8, this, fn, l))
        }
    }
