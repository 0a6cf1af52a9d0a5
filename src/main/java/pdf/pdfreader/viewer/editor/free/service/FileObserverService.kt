/*
 * Service that watches MediaStore's external files table and reacts to newly seen documents. The
 * first start registers one ContentObserver on a dedicated HandlerThread; later starts reuse it,
 * and onDestroy unregisters it and quits the thread. Each change is turned into a file name and
 * path, then filtered by supported type, hidden directories, existence and a short-term duplicate
 * set. An accepted file is recorded and appended to the stored list that FcmService.notifyNewFiles
 * later reads. It is also flagged for the home page, the FcmService alarm is rescheduled and a
 * notification thread is started.
 */
package pdf.pdfreader.viewer.editor.free.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.applovin.exoplayer2.d.NewFileNotificationTask
import common.AppUtils
import files.FileUtil
import java.io.File
import notification.NewFileRecorder
import pdf.pdfreader.viewer.editor.free.R
import util.FileNameUtil
import logging.Logger
import app.ads2.PrefsHelper
import util.PrefsUtil
import util.UriPathUtil

class FileObserverService : Service() {
    /**
     * Paths seen recently, touched only from the observer thread; the set suppresses repeat change
     * events for the same file and is bounded by a full clear past 100 entries.
     */
    val recentFiles = LinkedHashSet<String>()
    private val stopForegroundAction = "ACTION.STOPFOREGROUND_ACTION"
    private var observerThread: HandlerThread? = null
    private var observer: ContentObserver? = null

    override fun onBind(intent: Intent?): IBinder? {
        Logger.log("------fileObserver onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log("-----fileObserver onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering before quitting stops new callbacks from being sent to the looper that is
        // about to end.
        observer?.let { contentResolver.unregisterContentObserver(it) }
        observerThread?.quit()
        Logger.log("------fileObserver onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log("-------fileObserver onStartCommand")
        if (null != intent) {
            if (null != intent.action) {
                // The stop action stops the service and takes it out of the foreground, removing
                // its notification.
                if (stopForegroundAction == intent.action) {
                    Logger.log("------fileObserver stop intent")
                    stopSelf()
                    val stopIntent = Intent(this, FileObserverService::class.java)
                    stopIntent.action = stopForegroundAction
                    val stopPendingIntent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getService(
                            applicationContext,
                            requestCode,
                            stopIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        ) else {
                            PendingIntent.getService(
                                applicationContext,
                                requestCode,
                                stopIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT
                            )
                        }
                    val builder = NotificationCompat.Builder(this, "DRODRO_DEFAULT_CHANNEL_ID")
                    builder.setSmallIcon(R.drawable.icon)
                    builder.setContentIntent(stopPendingIntent)
                    builder.setSound(null)
                    builder.build()
                    stopForeground(true)
                }
            }
        }
        // A non-null observer means registration already happened, so repeated start commands add
        // neither a second observer nor a second thread.
        if (observer != null) {
            return super.onStartCommand(intent, flags, startId)
        }
        // The thread is started before its looper is read; HandlerThread.getLooper waits until the
        // looper exists.
        val handler = Handler(HandlerThread("file_observer").also { it.start(); observerThread = it }.looper)
        // Passing true delivers changes for any descendant URI, such as a single file row, not
        // only the table URI.
        contentResolver.registerContentObserver(
            MediaStore.Files.getContentUri("external"),
            true,
            object : ContentObserver(handler) {
                override fun deliverSelfNotifications(): Boolean {
                    return super.deliverSelfNotifications()
                }

                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                }

                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    Logger.log("-----fileObserver onChange bool=${selfChange} url=${uri}")
                    // Every failure below is caught and logged, so one bad change does not end
                    // observation.
                    try {
                        // The intent here is the one from the onStartCommand call that registered
                        // the observer, and it may be null.
                        val fileName =
                            FileNameUtil.getFileName(
                                applicationContext,
                                uri,
                                intent
                            )
                        Logger.log("------fileObserver onChange fileName=$fileName")
                        if (TextUtils.isEmpty(fileName)) {
                            return
                        }
                        if (!FileUtil.isSupported(fileName)) {
                            // not support
                            Logger.log("------fileObserver onChange not support")
                            return
                        }
                        // Three lookups are tried in order, each only when the previous one
                        // returned null.
                        var path = UriPathUtil.getPath(applicationContext, uri)
                        Logger.log("------fileObserver onChange path1=$path")
                        if (null == path) {
                            path = AppUtils.getPathFromUri(applicationContext, uri)
                            Logger.log("------fileObserver onChange path2=$path")
                        }
                        if (path == null) {
                            path = FileUtil.findPath(applicationContext, uri, fileName)
                            Logger.log("------fileObserver onChange path3=$path")
                        }
                        // Any path with a component starting with a dot is rejected, e.g.
                        // /storage/emulated/0/.thumbnails/a.pdf.
                        if (path == null || path.contains("/.")) {
                            Logger.log("------fileObserver onChange notValid $path")
                            return
                        }
                        val file = File(path)
                        if (!file.exists()) {
                            return
                        }
                        Logger.log("------fileObserver onChange file exist!")
                        var sameFile = false
                        if (recentFiles.contains(path)) {
                            sameFile = true
                        } else {
                            // 最近添加集合太大先清理下
                            if (recentFiles.size > 100) {
                                // The check runs before adding, so the set grows to 101 paths and
                                // the next new path clears it and becomes its only entry.
                                recentFiles.clear()
                            }
                            recentFiles.add(path)
                        }
                        if (sameFile) {
                            Logger.log("------fileObserver sameFile in moment!")
                            return
                        }
                        NewFileRecorder.record(
                            applicationContext,
                            fileName,
                            path
                        )
                        // Appends this path with the current time to the stored list.
                        saveNotifyFile(this@FileObserverService, path)
                        // 主页是否显示New标签
                        PrefsUtil.putInt(
                            applicationContext,
                            "home_page_new_file_flag",
                            1
                        )
                        // Each new file re-arms the alarm; with the same configured time, the
                        // previous pending alarm is replaced.
                        FcmService.scheduleDailyAlarm(applicationContext)
                        // Each accepted file starts its own thread for NewFileNotificationTask.
                        Thread(NewFileNotificationTask(this@FileObserverService, file, 7)).start()
                    } catch (e: Exception) {
                        Logger.error("fileObserverService", e)
                    }
                }
            }.also { observer = it })
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val requestCode = 0

        @JvmStatic
        fun saveNotifyFile(context: FileObserverService, path: String) {
            val key = "key_save_notify_files_info"
            val prefs = PrefsHelper.getInstance(context.applicationContext).prefs
            val saveStr = prefs?.getString(key, "") ?: ""
            // An empty or missing value gets the first entry without a leading separator.
            if (TextUtils.isEmpty(saveStr)) {
                PrefsHelper.getInstance(context.applicationContext).putString(
                    key,
                    "$path:${System.currentTimeMillis()}"
                )
                return
            }
            val sLen = saveStr.length

            // Below 4096 characters, or at 100 entries or fewer, the new entry is simply appended;
            // trimming starts only when both limits are passed.
            if (sLen < 4096) {
                PrefsHelper.getInstance(context.applicationContext).putString(
                    key,
                    "$saveStr|$path:${System.currentTimeMillis()}"
                )
                return
            }
            val tmpSLArr = saveStr.split("|")

            if (tmpSLArr.size <= 100) {
                PrefsHelper.getInstance(context.applicationContext).putString(
                    key,
                    "$saveStr|$path:${System.currentTimeMillis()}"
                )
                return
            }
            // keep only the newest entries so the stored list stays bounded
            val sb = StringBuilder()
            // cnt is how many of the oldest entries to drop so that 99 remain before the new one:
            // with 120 entries cnt is 21, indices 21 to 119 are kept and the total becomes 100.
            val cnt = tmpSLArr.size - 100 + 1
            for (ii in tmpSLArr.withIndex()) {
                val index = ii.index
                val line = ii.value
                if (cnt <= 0 || index >= cnt) {
                    sb.append(line).append("|")
                }
            }
            sb.append("$path:${System.currentTimeMillis()}")
            PrefsHelper.getInstance(context.applicationContext).putString(key, sb.toString())

        }
    }
}
