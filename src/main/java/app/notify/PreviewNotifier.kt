/*
 * Posts a notification that opens the home activity when tapped, or the preview activity when a
 * stored PDF item is given. showNotification calls shouldRequestPermission first and stops when it
 * returns true. Two stored preference strings decide whether posting is allowed and which
 * channel-and-group pair is used, and each falls back to a built-in default when empty. The
 * notification is built against the current foreground activity when there is one. It is posted
 * under the fixed id 900, so a later call replaces the earlier one.
 */
package app.notify

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.content.ContextCompat

import app.ads2.AdConfigPrefs
import app.callback.ReaderUtils
import app.analytics.EventLogger
import app.db2.PdfPreviewCache
import app.font.keys.PdfItem
import app.pdf.util.PrefsReader
import settings.ReaderSettings

import android.app.NotificationChannel
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.resourceContext

object PreviewNotifier {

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
        // With notifications turned off in the reader settings, control falls through to the final
        // return, which reports true, so nothing is posted.
        if (readerSettings.notificationsEnabled) {
            val idaProperty = AdConfigPrefs
            val defaultValue = i_2.k("", "")
            // An empty stored value counts as unset and is replaced by the default. The !! turns a
            // null from PrefsReader into a NullPointerException rather than a fallback.
            val storedValue = PrefsReader.getString(idaProperty.permissionKey, "")!!
            val permissionValue = if (storedValue.isNotEmpty()) storedValue else defaultValue
            val v = i_2.k("", "")
            // The permission check decides only when the resolved value equals v; any other value
            // blocks the notification. For example, equal values on API 32 give false, which
            // allows posting, while equal values on API 33 with the permission not granted give
            // true.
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


    @SuppressLint("MissingPermission")
    fun showNotification(context: Context, item: PdfItem?) {
        if (shouldRequestPermission(context)) {
            ReaderUtils.logMessage(TAG, i_2.k("", ""))
            return
        }
        ReaderUtils.logMessage(TAG, "showNotification: name=${item?.fileName}, path=${item?.path}")

        val idaProperty = AdConfigPrefs
        val defaultChannelType = i_2.k("", "")
        val storedChannelType = PrefsReader.getString(idaProperty.channelKey, "")!!
        val channelTypeValue = if (storedChannelType.isNotEmpty()) storedChannelType else defaultChannelType
        val channelType = i_2.k("", "")
        // isChannelF selects the primary channel with low importance, the primary group and the
        // lower priority. Otherwise the default channel, high importance and the other group are
        // used.
        val isChannelF = channelType == channelTypeValue
        // When an activity is in the foreground, it serves as the context for the manager, the
        // builder and the PendingIntent. Without one, the passed context is used and the launch
        // must start a new task.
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
        
        // If the manager cannot be obtained, the exception is printed and the method returns
        // without posting or logging an event.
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
            // Channels exist only from API 26, and the channel id doubles as its display name.
            // Creating a channel whose id already exists leaves its importance unchanged, so the
            // importance picked when an id is first created stays in effect.
            val channel = NotificationChannel(channelId, channelId, importance)

            notificationManager.createNotificationChannel(channel)

            notificationBuilder = NotificationCompat.Builder(contextToUse, channelId)
        } else {
            @Suppress("DEPRECATION")
            notificationBuilder = NotificationCompat.Builder(contextToUse)
        }

        val pendingIntentFlags: Int
        // From API 31 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT matters
        // because request code 0 is reused, so a matching pending intent takes the new extras.
        // FLAG_ONE_SHOT lets it fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        }
        
        val intent = Intent(contextToUse, ReaderHomeActivity::class.java)
        intent.setPackage(i_2.k("", ""))
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (isFromBackground) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        
        // With no item, or an item whose id is 0, the intent stays aimed at the home activity.
        // Otherwise size and isPreview are written onto the caller's own item before conversion,
        // and the intent is retargeted to the preview activity with the file Uri and the converted
        // entity.
        if (item != null && item.id != 0L) {
            item.size = 900
            item.isPreview = true
            val previewEntity = ReaderUtils.toPreviewEntity(item)

            intent.action = i_2.k("", "")
            intent.data = Uri.fromFile(previewEntity.file)
            intent.setClass(contextToUse, ReaderPreviewActivity::class.java)
            intent.putExtra(i_2.k("", ""), previewEntity)
            intent.putExtra(i_2.k("", ""), false)
            intent.putExtra(i_2.k("", ""), i_2.k("", ""))
            intent.putExtra(i_2.k("", ""), 2)

            // The sync uses the passed context rather than contextToUse. It runs before posting,
            // so it still happens if building or notifying fails later.
            PdfPreviewCache.getInstance(context).syncPreviewState(previewEntity)
        }

        val pendingIntent = PendingIntent.getActivity(
            contextToUse,
            0,
            intent,
            pendingIntentFlags,
        )

        val prefix = i_2.k("", "")
        val title = contextToUse.resourceContext().getString(R.string.something_new_arrives)

        val greetings = prefix + title
        
        // The group key follows the same flag as the channel, so primary and other notifications
        // land in separate groups.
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

        // Before API 26 there are no channels, so this per-notification priority orders the
        // notification there. It is chosen by the same flag as the channel importance.
        val notificationPriority = if (isChannelF) -1 else 1
        notificationBuilder.setPriority(notificationPriority)

        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())

        notificationBuilder.setContentIntent(pendingIntent)

        notificationBuilder.setGroup(groupKey)

        try {
            val notification = notificationBuilder.build()

            // Build or notify failures are printed and swallowed, and the event is logged only
            // after notify returns.
            notificationManager.notify(900, notification)

            val source = i_2.k("", "")
            EventLogger.logEvent(
                contextToUse, source, i_2.k("", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
