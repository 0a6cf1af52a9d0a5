/*
 * Service started by the alarm that scheduleDailyAlarm sets for a remotely configured hour and
 * minute. When AppUtils.isAvailable holds, each start runs an FcmDbTask with the start time on the
 * background executor. notifyNewFiles reads the pipe-separated path:timestamp list that
 * FileObserverService.saveNotifyFile builds under key_save_notify_files_info, keeps paths from the
 * last 48 hours, empties the stored list and posts d0_2 with those paths to the main thread.
 */
package pdf.pdfreader.viewer.editor.free.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import com.applovin.exoplayer2.b.d0_2
import common.AppUtils
import java.io.File
import java.util.Calendar
import notification.FcmDbTask
import remote.RemoteConfigUtil
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import logging.Logger
import util.NotificationTextParser
import app.ads2.PrefsHelper

class FcmService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return when (AppUtils.isAvailable(this)) {
            false -> {
                super.onStartCommand(intent, flags, startId)

            }

            true -> {
                val startTime = System.currentTimeMillis()
                val dbActionRunnable = FcmDbTask(this, startTime)
                AppExecutors.getInstance().background.execute(dbActionRunnable)
                return super.onStartCommand(intent, flags, startId)
            }
        }

    }

    fun notifyNewFiles() {
        val context = applicationContext
        var findArray: Array<String>? = null
        val key = "key_save_notify_files_info"
        val prefs = PrefsHelper.getInstance(context).prefs
        val saveStr = prefs?.getString(key, "") ?: ""
        if (TextUtils.isEmpty(saveStr)) {
            Logger.log("-----fileNotification today no new add file")
            return
        }
        val findList = arrayListOf<String>()
        val nowTime = System.currentTimeMillis()
        val splitArr = saveStr.split("|")
        for (tmpStr in splitArr) {
            val arr = tmpStr.split(":")
            // An entry is used only when splitting on ':' gives exactly two parts and the first
            // holds a path separator, so "/sdcard/a.pdf:5000" yields a path and a timestamp, while
            // a path that itself contains ':' is skipped.
            if (arr.size == 2 && !TextUtils.isEmpty(arr[0]) && arr[0].contains(File.separator)) {
                try {
                    val diff = nowTime - arr[1].toLong()
                    // The limit is 172,800,000 ms, which fits in Int arithmetic; an entry saved 50
                    // hours ago gives a diff of 180,000,000 and is dropped, while a timestamp in
                    // the future gives a negative diff and is kept.
                    if (diff < 48 * 60 * 60 * 1000) {
                        findList.add(arr[0])
                    }
                } catch (e: Exception) {
                    // entries with a malformed timestamp are skipped
                }
            }
        }
        if (findList.size != 0) {
            // The stored list is emptied only when at least one recent path was found, and stale
            // entries are discarded along with it; if every entry is stale, the string stays
            // untouched.
            PrefsHelper.getInstance(context).putString(key, "")
            findArray = findList.toTypedArray()
        }
        if (findArray == null || findArray.isEmpty()) {
            Logger.log("-----fileNotification today no new add file")
            return
        }
        AppExecutors.getInstance().mainThread.handler.post(d0_2(this, findArray, 2))

    }

    /**
     * Returns local midnight of the current day, in the default time zone, as epoch milliseconds.
     */
    fun startOfToday(): Long {
        val cal: Calendar = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    companion object {
        const val requestCode = 0

        @JvmStatic
        fun scheduleDailyAlarm(context: Context) {
            val timeStr = RemoteConfigUtil.getString("notification_detect_time", "")
            val timeArr = NotificationTextParser.parseTime(timeStr)
            // Fewer than two parsed numbers means there is no usable time, so no alarm is set.
            if (timeArr.size < 2) {
                return
            }
            val hour = timeArr[0]
            val minute = timeArr[1]
            // The request code encodes the time, e.g. 21:30 gives 2130, so a repeat call for the
            // same time reuses the code and FLAG_CANCEL_CURRENT replaces the pending alarm.
            val alarmCode = hour * 100 + minute
            val cal: Calendar = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = hour
            cal[Calendar.MINUTE] = minute
            cal[Calendar.SECOND] = 0
            // A time already past today moves to tomorrow: at 22:00, a target of 21:30 becomes
            // 21:30 the next day. Milliseconds keep their current value.
            if (cal.timeInMillis < System.currentTimeMillis()) {
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
            val leftTime = cal.timeInMillis - System.currentTimeMillis()
            val timeAtMs = System.currentTimeMillis() + leftTime
            val alarmReceiverIntent = Intent(context, FcmService::class.java).apply {
                `package` = "pdf.pdfreader.viewer.editor.free"
            }
            // FLAG_IMMUTABLE exists from API 23, and apps targeting API 31 must set a mutability
            // flag on PendingIntents, so older releases use the plain flag.
            val alarmPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getService(
                    context,
                    alarmCode,
                    alarmReceiverIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getService(
                    context,
                    alarmCode,
                    alarmReceiverIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // From API 31 exact alarms may be denied; without that permission the method returns
            // without scheduling anything.
            val canSet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
            } else {
                true
            }
            //启动自我alarm
            if (canSet) {
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(
                        timeAtMs,
                        alarmPendingIntent
                    ), alarmPendingIntent
                );
            }
        }
    }


}
