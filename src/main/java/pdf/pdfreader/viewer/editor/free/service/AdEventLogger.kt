package pdf.pdfreader.viewer.editor.free.service

import android.app.Activity
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * Ad clicks that take the user out of the app: the first click of an ad schedules the
 * interstitial recall (InterstitialRecallWork); coming back to the app cancels it.
 */
object AdEventLogger {
    private const val RECALL_DELAY_MINUTES = 30L

    /** Id of the scheduled interstitial recall; cleared when it runs or is cancelled. */
    @JvmField
    var pendingId: UUID? = null

    /** An ad was clicked: the interstitial recall is scheduled. */
    @JvmStatic
    fun logAdClick() {
        val context = ReaderPdfApplication.getAppContext()
        val request = OneTimeWorkRequest.Builder(InterstitialRecallWork::class.java)
            .setInitialDelay(RECALL_DELAY_MINUTES, TimeUnit.MINUTES)
            .build()
        pendingId?.let { WorkManager.getInstance(context).cancelWorkById(it) }
        pendingId = request.id
        WorkManager.getInstance(context).enqueue(request)
    }

    @JvmStatic
    fun record() = logAdClick()

    /** The user is back in the app: the pending recall is not needed. */
    @JvmStatic
    fun onAppForeground(activity: Activity) {
        val id = pendingId ?: return
        pendingId = null
        WorkManager.getInstance(activity).cancelWorkById(id)
    }

    /** The recall work ran while ads may still be shown: the recall notification is shown. */
    fun handleRecall(context: Context, skipShownRecord: Boolean) {
        LanguageRecallUtils.notifyRecall(context, 2, skipShownRecord)
    }
}
