package pdf.pdfreader.viewer.editor.free.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** The recall notification's scheduled work (RecallWork) and the notification it shows. */
object LanguageRecallUtils {
    private const val CHANNEL_ID = "recall"
    private const val NOTIFICATION_ID = 1001

    /** Id of the scheduled recall work; cleared when it runs or is cancelled. */
    @JvmField
    var pendingId: UUID? = null

    /** A recall token request is running (the token task's completion listener sets it back). */
    @JvmField
    var isRequesting: Boolean = false

    /** Schedules the recall notification (RecallWork) after the given minutes, replacing the pending one. */
    fun scheduleRecall(context: Context, inputData: Data?, delayMinutes: Long) {
        cancelRecall(context)
        val request = OneTimeWorkRequest.Builder(RecallWork::class.java)
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .apply { if (inputData != null) setInputData(inputData) }
            .build()
        pendingId = request.id
        WorkManager.getInstance(context).enqueue(request)
    }

    /** Cancels the scheduled recall, if any. */
    fun cancelRecall(context: Context) {
        val id = pendingId ?: return
        pendingId = null
        WorkManager.getInstance(context).cancelWorkById(id)
    }

    /**
     * Shows the recall notification, which opens the app with the recall extra (the readers and
     * the search screen log the click and clear it). type tells which recall it is.
     */
    fun notifyRecall(context: Context, type: Int, silent: Boolean) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.putExtra(i_2.k("OGFeZyBhC2U-cgBjMWwZXzpvQWkEaQRhPmlbbmt0NWc=", "IywWJ44T"), type)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(PendingIntent.getActivity(context, type, launch, flags))
            .setAutoCancel(true)
            .setSilent(silent)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // The notification permission was withdrawn meanwhile.
        }
    }

    /** The app was opened from the recall notification: it is taken away. */
    @JvmStatic
    fun clearRecall() {
        NotificationManagerCompat.from(ReaderPdfApplication.getAppContext()).cancel(NOTIFICATION_ID)
    }

    fun clear() = clearRecall()

    fun markRecalled() = clearRecall()

    fun onRecallClicked() = clearRecall()
}
