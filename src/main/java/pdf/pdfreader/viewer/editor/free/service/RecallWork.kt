/*
 * Background job that acts only when its id equals LanguageRecallUtils.pendingId. It clears that
 * id, loads the reader settings, writes false to a PrefsHelper2 boolean and calls notifyRecall
 * with 1 and false. Any other job just returns success.
 */
package pdf.pdfreader.viewer.editor.free.service

import app.ads2.PrefsHelper2
import settings.ReaderSettings
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlin.collections.i_2

class RecallWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val workId = id
        if (workId == LanguageRecallUtils.pendingId) {
            //Reset the pending ID
            LanguageRecallUtils.pendingId = null
            ReaderSettings.getInstance(applicationContext)
            PrefsHelper2.getInstance(applicationContext).putBoolean(i_2.k("", ""), false)
            LanguageRecallUtils.notifyRecall(applicationContext, 1, false)
        }

        // Indicate work completion
        return Result.success()
    }
}
