package app.ads2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import pdf.pdfreader.viewer.editor.free.base.ActivityLauncher

/**
 * Started when the all-files-access screen opens: it waits (a minute at most) for the access to be
 * granted, then brings [host] back to the front, its intent filled in by [intentCallback].
 * [action] is what the screen asked for, kept for the screen that comes back.
 */
class PendingTask(
    activity: Activity,
    val host: Class<*>,
    val action: Any?,
    val intentCallback: ActivityLauncher.IntentCallback?
) {
    private val activityRef = WeakReference(activity)

    val activity: Activity? get() = activityRef.get()

    @Volatile
    var stopped = false

    val executor: ExecutorService = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())

    fun start() {
        val current = activity
        if (!AppUtils.isActivityAlive(current)) return
        stopped = false
        executor.execute(LaunchRunnable(current))
    }

    fun cancel() {
        stopped = true
    }

    inner class LaunchRunnable(activity: Activity?) : Runnable {
        private val ref = WeakReference(activity)

        override fun run() {
            val deadline = SystemClock.elapsedRealtime() + 60_000L
            while (!stopped && SystemClock.elapsedRealtime() < deadline) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
                    val current = ref.get() ?: return
                    val intent = Intent(current, host).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intentCallback?.fillIntent(intent)
                    current.startActivity(intent)
                    return
                }
                try {
                    Thread.sleep(200L)
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
