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

/**
 * The recall notification: a reminder that brings the user back in the language they chose. It is
 * scheduled as RecallWork; the work posts it only while it is still the pending one, so a user who
 * came back meanwhile ([clear]) gets none.
 */
object LanguageRecallUtils {
    /** Id of the scheduled recall work; cleared when it runs or is cancelled. */
    @JvmField
    var pendingId: UUID? = null

    /** A recall request to the push service is under way (RecallTokenListener ends it). */
    @JvmField
    var isRequesting = false

    private const val CHANNEL_ID = "language_recall"

    /** Cancels the scheduled recall, if any. */
    fun cancelRecall(context: Context) {
        val id = pendingId ?: return
        pendingId = null
        WorkManager.getInstance(context).cancelWorkById(id)
    }

    /** Schedules the recall [delayMinutes] from now in place of one already scheduled; [input] goes to the work. */
    fun scheduleRecall(context: Context, input: Data?, delayMinutes: Long) {
        cancelRecall(context)
        val builder = OneTimeWorkRequest.Builder(RecallWork::class.java).setInitialDelay(delayMinutes, TimeUnit.MINUTES)
        if (input != null) builder.setInputData(input)
        val request = builder.build()
        pendingId = request.id
        WorkManager.getInstance(context).enqueue(request)
    }

    /** The user came back through the recall: the recall still scheduled will post nothing. */
    fun clear() {
        pendingId = null
    }

    /**
     * Posts the recall notification; a tap opens the program with the recall extra. [kind] tells the
     * recall apart in the extra, [fromPush] whether a push message asked for it.
     */
    fun notifyRecall(context: Context, kind: Int, fromPush: Boolean) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.putExtra(i_2.k("WGFXZxlhCmVocgJjU2xaXz9vHGkWaTNhP2lebht0Lmc=", "Qp49lmMM"), kind)
            .putExtra("recall_from_push", fromPush)
        val pending = PendingIntent.getActivity(
            context, kind, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.language_recall_channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(context.getString(R.string.language_recall_title))
            .setContentText(context.getString(R.string.language_recall_text))
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(CHANNEL_ID, kind, notification)
        } catch (e: SecurityException) {
            // The notification permission was withdrawn meanwhile: no reminder.
        }
    }
}
