package taskdata

import android.os.Handler
import android.os.Looper
import app.data.RemoteInfo
import app.data.TranslateDbHolder

/**
 * Reads the record of translate task [taskId] (on the disk thread it runs on) and hands it, or
 * null when there is none, to [callback] on the main thread.
 */
class TaskQueryRunnable(private val taskId: Long, private val callback: (RemoteInfo?) -> Unit) : Runnable {
    override fun run() {
        val record = TranslateDbHolder.translateDb.uploadDao().getAll().firstOrNull { it.id == taskId }
        Handler(Looper.getMainLooper()).post { callback(record) }
    }
}
