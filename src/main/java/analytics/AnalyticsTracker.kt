package analytics

import android.content.Context
import app.analytics.EventLogger
import app.async.ActionTask
import app.async.FlagSupplier
import app.settings.ReaderPrefs
import com.google.android.play.core.assetpacks.l0_2
import kotlin.collections.i_2
import net.ixrino.NetworkUtils
import java.util.concurrent.TimeUnit
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag

object AnalyticsTracker {
    val context: Context by lazy(ActionTask(4))

    private val analyticsKey = i_2.k("", "")
    private val isDebugBuild: Boolean by lazy(FlagSupplier(3))

    val appVersionPrefix: String
        get() = if (isDebugBuild) i_2.k("", "")
        else i_2.k("", "")

    // 统一上报函数：message 为空时只上报事件名
    fun sendEvent(eventName: String, message: String?) {
        if (message != null) {
            EventLogger.logValue(context, analyticsKey, eventName, message, false)
        } else {
            EventLogger.logKey(context, i_2.k("", ""), eventName)
        }
    }

    fun logLaunch() {
        val eventName = i_2.k("", "")
        val message = appVersionPrefix
        sendEvent(eventName, message)
    }

    /**
     * 首次调用时记录起始时间；与上次上报时间比较后，
     * 上报 "{总天数}_{距起始时间天数}" 并更新上报时间。
     */

    fun logPeriodicStats() {
        if (ReaderPrefs.scrollSpeed == 0L) {
            ReaderPrefs.scrollSpeed = System.currentTimeMillis()
        }
        val lastResetTime = ReaderPrefs.recentLimit
        val currentTime = System.currentTimeMillis()
        val isReset = l0_2.isSameDay(lastResetTime, currentTime)
        if (!isReset) {
            val startTimeMs = ReaderPrefs.scrollSpeed
            val (totalDays, activeDays) = computeDayCounts(startTimeMs)
            val eventName =
                if (isDebugBuild) i_2.k("", "")
                else i_2.k("", "")
            sendEvent(eventName, "${totalDays}_$activeDays")
            ReaderPrefs.recentLimit = System.currentTimeMillis()
        }
    }

    fun computeDayCounts(startTimeMs: Long): Pair<Long, Long> {
        val now = System.currentTimeMillis()
        val totalDays = TimeUnit.MILLISECONDS.toDays(
            now - ReaderPrefs.fontSize
        ) + 1
        val activeDays = TimeUnit.MILLISECONDS.toDays(
            now - startTimeMs
        ) + 1
        return totalDays to activeDays
    }

    /**
     * 同一事件上报两次：
     * - {前缀}_total_{suffix}
     * - {前缀}_{logSource}_{suffix}
     */
    fun logEventWithSource(eventName: String, suffix: String, logSource: String) {
        val versionPrefix = appVersionPrefix
        sendEvent(eventName, "${versionPrefix}_total_$suffix")
        sendEvent(eventName, "${versionPrefix}_${logSource}_$suffix")
    }

    fun logAiTagEvent(key: String, tag: AIQuickTag, logSource: String) {
        tag.event?.let {
            logEventWithSource(key, it, logSource)
        }
    }

    fun logAiQuickTagClick(tag: AIQuickTag, logSource: String) {
        logAiTagEvent(
            key = i_2.k("", ""),
            tag = tag,
            logSource = logSource
        )
    }

    fun logAiQuickTagUsed(tag: AIQuickTag, logSource: String) {
        logAiTagEvent(
            key = i_2.k("", ""),
            tag = tag,
            logSource = logSource
        )
    }

    /**
     * 上报事件后，首次调用时记录起始时间；与上次上报时间比较后，
     * 上报 "{总天数}_{距起始时间天数}" 并更新上报时间。
     */
    fun logDailyUsage() {
        EventFrequencyTracker.trackDaily(
            i_2.k("", "")
        )

        val eventName = i_2.k("", "")
        val versionPrefix = appVersionPrefix
        sendEvent(eventName, versionPrefix)

        // 获取起始记录时间，如果未记录则以当前时间初始化
        val lastMark = ReaderPrefs.autoRotate

        val isLastMarkZero = (lastMark == 0L)

        if (isLastMarkZero) {
            ReaderPrefs.autoRotate = System.currentTimeMillis()
        }

        val lastResetTime = ReaderPrefs.nightTheme
        val isReset = l0_2.isSameDay(lastResetTime, System.currentTimeMillis())

        if (!isReset) {
            // 计算距离初始化时间的总天数
            val (totalDays, activeDays) =
                computeDayCounts(ReaderPrefs.autoRotate)
            val eventKey =
                if (isDebugBuild) i_2.k("", "")
                else i_2.k("", "")
            sendEvent(eventKey, "${totalDays}_$activeDays")
            ReaderPrefs.nightTheme = System.currentTimeMillis()
        }
    }

    // 按当前网络状态拼接后上报
    fun logNetworkEvent(suffix: String?) {
        val state =
            if (NetworkUtils.getNetworkType(context) == NetworkType.NETWORK_NULL) i_2.k("", "")
            else i_2.k("", "")
        sendEvent(i_2.k("", ""), if (suffix != null) state + "_" + suffix else state)
    }
}
