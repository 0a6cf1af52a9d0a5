/*
 * Runs ReaderPrefs.checkNotViewNewlyFile with true as a WorkManager job and then reports success.
 */
package pdf.pdfreader.viewer.editor.free.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import prefs.ReaderPrefs

class NotViewNewlyFileWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        ReaderPrefs.checkNotViewNewlyFile(applicationContext, true)
        // Unless the check throws, success is returned and WorkManager does not retry this work.
        return Result.success()
    }
}
