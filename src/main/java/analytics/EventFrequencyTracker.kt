package analytics

import android.content.Context
import app.ads2.AdConfigPrefs
import app.ads2.AppUtils
import app.analytics.EventLogger
import app.settings.ReaderPrefs
import com.google.android.play.core.assetpacks.l0_2
import kotlin.collections.i_2
import java.util.concurrent.ConcurrentHashMap
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

object EventFrequencyTracker {

    val firedEvents = ConcurrentHashMap<String, Boolean>()

    fun isSent(eventName: String): Boolean {
        return firedEvents[eventName] == true
    }

    fun reset(vararg keys: String) {
        for (key in keys) {
            firedEvents.put(key, false)
        }
    }

    /** 调用一次触发
     *  调用后记录调用状态。下次调用时判断是否调用过。
     *  调用过（true）则不调用，未调用（false）则调用。
     * */
    @JvmStatic
    fun trackOnce(eventName: String) {
        val set = firedEvents[eventName]
        if (set != true) {
            trackDaily(eventName)
            firedEvents.set(eventName, true)
        }
    }


    /** 调用一次触发
     *  调用后记录调用状态。下次调用时判断是否调用过。
     *  调用过（true）则不调用，未调用（false）则调用。
     * */
    @JvmStatic
    fun trackOnceWeekly(eventName: String) {
        val set = firedEvents[eventName]
        if (set != true) {
            trackWeekly(eventName)
            firedEvents.set(eventName, true)
        }
    }

    /** 上报事件；除特定事件外，
     *  按上次记录时间判断是否补充上报并更新记录时间，之后再上报一次。
     * */
    @JvmStatic
    fun trackDaily(eventName: String) {
        EventLogger.log(ReaderPdfApplication.appContext(), eventName)
        if (eventName == i_2.k("", "")) {
            return
        }
        val context = ReaderPdfApplication.appContext()
        val lastResetTime = ReaderPrefs.lastOpenedFile
        if (!l0_2.isSameDay(lastResetTime, System.currentTimeMillis())) {
            EventLogger.log(
                context, i_2.k("", "")
            )

            AppUtils.logTagged(i_2.k("", ""),
                kotlin.text.i_2.h(AdConfigPrefs.load(context)))

            ReaderPrefs.lastOpenedFile = System.currentTimeMillis()
        }
        EventLogger.log(
            context, i_2.k("", "")
        )
    }

    /** 上报事件；除特定事件外，
     *  按上次记录时间判断是否补充上报并更新记录时间，之后再上报一次。
     * */
    @JvmStatic
    fun trackWeekly(eventName: String) {
        EventLogger.log(ReaderPdfApplication.appContext(), eventName)
        if (eventName == i_2.k("", "")) {
            return
        }
        val context = ReaderPdfApplication.appContext()
        val lastResetTime = ReaderPrefs.pageLayout
        if (!l0_2.isSameDay(lastResetTime, System.currentTimeMillis())) {
            EventLogger.log(
                context, i_2.k("", "")
            )
            AppUtils.logTagged(i_2.k("", ""),
                kotlin.text.i_2.h(AdConfigPrefs.load(context)))
            ReaderPrefs.pageLayout = System.currentTimeMillis()
        }
        EventLogger.log(
            context, i_2.k("", "")
        )
    }

    /** 按上次记录时间判断，需要时通过 trackDaily 上报并更新记录时间。
     * */
    @JvmStatic
    fun trackMonthly() {
        val lastResetTime = ReaderPrefs.keepScreenOn
        if (!l0_2.isSameDay(lastResetTime, System.currentTimeMillis())) {
            trackDaily(i_2.k("", ""))
            ReaderPrefs.keepScreenOn = System.currentTimeMillis()
        }
    }

    /** 按上次记录时间判断，需要时通过 trackWeekly 上报并更新记录时间。
     * */
    @JvmStatic
    fun trackPeriodic() {
        val lastResetTime = ReaderPrefs.showWelcome
        if (!l0_2.isSameDay(lastResetTime, System.currentTimeMillis())) {
            trackWeekly(i_2.k("", ""))
            ReaderPrefs.showWelcome = System.currentTimeMillis()
        }
    }

    @JvmField
    var initialized = false

    /** 按上次记录时间判断，且 ConvertSettings.enabled 与 initialized 都为 true 时，
     *  上报事件并更新记录时间。
     * */
    @JvmStatic
    fun trackAppLaunch() {
        val context: Context = ReaderPdfApplication.appContext()
        val lastResetTime = ReaderPrefs.zoomLevel
        if (!l0_2.isSameDay(lastResetTime, System.currentTimeMillis())) {
            if (ConvertSettings.enabled && initialized) {
                EventLogger.log(
                    context, i_2.k("", "")
                )
                ReaderPrefs.zoomLevel = System.currentTimeMillis()
            }
        }
    }
}
