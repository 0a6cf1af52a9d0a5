/*
 * Runs ReaderPrefs.checkNotFinishedReader with true as a WorkManager job and then reports success.
 */
package pdf.pdfreader.viewer.editor.free.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import prefs.ReaderPrefs

class NotFinishedReaderWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        ReaderPrefs.checkNotFinishedReader(applicationContext, true)
        // Success is reported unless the check throws, so WorkManager does not retry this work.
        return Result.success()
    }
}
