/*
 * Posts a notification that shows a count in its title and opens RecentAddedActivity when tapped.
 * It follows the same gate, channel choice and builder setup as PreviewNotifier, but reads its own
 * keys, recentPermissionKey and recentChannelKey. It posts under id 901, so it can be shown
 * alongside the preview notification's id 900. showNotification builds nothing unless
 * shouldRequestPermission returns false, and one flag taken from the stored channel value picks
 * the channel, importance, group and priority together.
 */
package app.notify

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import app.ads2.AdConfigPrefs
import app.analytics.EventLogger
import app.callback.ReaderUtils
import app.pdf.util.PrefsReader
import settings.ReaderSettings

import android.app.NotificationChannel
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.resourceContext

object RecentAddedNotifier {

    @JvmField
    val TAG: String = i_2.k("", "")
    @JvmField
    val GROUP_KEY_OTHER: String = i_2.k("", "")
    @JvmField
    val GROUP_KEY_PRIMARY: String = i_2.k("", "")
    @JvmField
    val CHANNEL_ID_DEFAULT: String = i_2.k("", "")
    @JvmField
    val CHANNEL_ID_PRIMARY: String = i_2.k("", "")

    init {
        i_2.k("", "")
        i_2.k("", "")
    }

    // Returns true when the notification must not be shown.
    fun shouldRequestPermission(context: Context): Boolean {
        val readerSettings = ReaderSettings.getInstance(context)
        // If notifications are disabled in the reader settings, the final return reports true and
        // nothing is posted.
        if (readerSettings.notificationsEnabled) {
            val adsTextConfig = AdConfigPrefs
            val defaultValue = i_2.k("", "")
            // An empty stored value falls back to the default. A null from PrefsReader fails at !!
            // instead.
            val storedValue = PrefsReader.getString(adsTextConfig.recentPermissionKey, "")!!
            val permissionValue = if (storedValue.isNotEmpty()) storedValue else defaultValue
            val v = i_2.k("", "")
            // Only an exact match with v lets the permission check decide; any other value blocks.
            // For example, matching values on API 33 with the permission granted give false, so
            // the notification is posted.
            return if (v == permissionValue) {
                Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                    context,
                    i_2.k("", "")
                ) != PackageManager.PERMISSION_GRANTED
            } else {
                true
            }
        }

        return true
    }

    /**
     * @param count  value shown in the notification text
     */
    @SuppressLint("MissingPermission")
    fun showNotification(context: Context, count: Int) {
        if (shouldRequestPermission(context)) {
            ReaderUtils.logMessage(TAG, i_2.k("", ""))
            return
        }
        ReaderUtils.logMessage(TAG, "showNotification: count=$count")

        val adsTextConfig = AdConfigPrefs
        val defaultChannelType = i_2.k("", "")
        val storedChannelType = PrefsReader.getString(adsTextConfig.recentChannelKey, "")!!
        val channelTypeValue = if (storedChannelType.isNotEmpty()) storedChannelType else defaultChannelType
        val channelType = i_2.k("", "")
        // When the resolved value matches channelType, the primary channel, low importance,
        // primary group and lower priority are used; otherwise the default set is used.
        val isChannelF = channelType == channelTypeValue
        // A foreground activity, when present, becomes the context for the manager, builder and
        // PendingIntent. Without one, the launch needs a new task.
        val foregroundActivity = ReaderPdfApplication.currentActivity()
        
        val contextToUse: Context
        val isFromBackground: Boolean
        if (foregroundActivity != null) {
            contextToUse = foregroundActivity
            isFromBackground = false
        } else {
            contextToUse = context
            isFromBackground = true
        }
        
        // A failure to get the manager is printed and ends the call without posting or logging.
        val notificationManager = try {
            NotificationManagerCompat.from(contextToUse)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val channelId: String?
        val notificationBuilder: NotificationCompat.Builder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int

            if (isChannelF) {
                channelId = CHANNEL_ID_PRIMARY
                importance = NotificationManager.IMPORTANCE_LOW
            } else {
                channelId = CHANNEL_ID_DEFAULT
                importance = NotificationManager.IMPORTANCE_HIGH
            }
            // Channels exist only from API 26, and the id doubles as the display name. Re-creating
            // an existing id keeps its first importance.
            val channel = NotificationChannel(channelId, channelId, importance)

            notificationManager.createNotificationChannel(channel)

            notificationBuilder = NotificationCompat.Builder(contextToUse, channelId)
        } else {
            @Suppress("DEPRECATION")
            notificationBuilder = NotificationCompat.Builder(contextToUse)
        }

        val pendingIntentFlags: Int
        // API 31 and later require an explicit mutability flag. Request code 0 is reused, so
        // FLAG_UPDATE_CURRENT refreshes a matching pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        }
        
        // The intent comes from RecentAddedActivity's factory, built with the passed context
        // rather than contextToUse. setPackage then limits it to that one package.
        val intent = RecentAddedActivity.Companion.createIntent(context, 0, i_2.k("", ""))
        intent.setPackage(i_2.k("", ""))
        // Launching from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (isFromBackground) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        
        val pendingIntent = PendingIntent.getActivity(
            contextToUse,
            0,
            intent,
            pendingIntentFlags,
        )

        // The count is passed to the localized title as a string, for example 5 becomes "5", and
        // the result is appended to a fixed prefix.
        val greetings = i_2.k("", "") +
            contextToUse.resourceContext().getString(R.string.recent_added_notification_title, count.toString())
        
        val groupKey = if (isChannelF) GROUP_KEY_PRIMARY else GROUP_KEY_OTHER
        
        val recentIconRes = 2131231962
        notificationBuilder.setSmallIcon(recentIconRes)
        notificationBuilder.setColor(ContextCompat.getColor(contextToUse, 2131099739))
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setLargeIcon(null as Bitmap?)
        notificationBuilder.setDefaults(3)
        // Flag 2 is Notification.FLAG_ONGOING_EVENT.
        notificationBuilder.setOngoing(false)
        notificationBuilder.setContentTitle(greetings)

        // Priority follows the same flag as importance, because devices before API 26 have no
        // channel to take importance from.
        val notificationPriority = if (isChannelF) -1 else 1
        notificationBuilder.setPriority(notificationPriority)

        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())

        notificationBuilder.setContentIntent(pendingIntent)

        notificationBuilder.setGroup(groupKey)

        try {
            val notification = notificationBuilder.build()

            val recentNotifId = 901
            // Cancelling first removes any earlier copy, so the post is a fresh notification
            // rather than an in-place update of the one already shown.
            notificationManager.cancel(recentNotifId)
            notificationManager.notify(recentNotifId, notification)

            val source = i_2.k("", "")
            // The event uses the passed context and is logged only when build and notify both
            // succeed; any exception is printed and swallowed.
            EventLogger.logEvent(context, source, i_2.k("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
