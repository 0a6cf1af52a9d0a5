package analytics

import android.content.Context
import android.text.TextUtils
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.event.AppOpenSource
import java.util.concurrent.ConcurrentHashMap

object AppOpenTracker {
    // app.ui.ProviderFactory2 kind 8, copied; that factory stays out of the build.
    private val appContext: Context by lazy { ReaderPdfApplication.getInstance() }
    // 跟踪事件是否已触发
    val sentKeys = ConcurrentHashMap<String, Boolean>()
    fun isSent(eventName: String): Boolean {
        return sentKeys[eventName] == true
    }

    fun reset(vararg keys: String) {
        for (key in keys) {
            sentKeys.put(key, false)
        }
    }

    fun registerInstallKeys() {
        val keys = arrayOf(
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", "")
        )
        // 清除事件最近是否触发状态，方便下次重新触发
        reset(*keys)
    }

    @JvmStatic
    fun registerPlayKeys() {
        reset(i_2.k("", ""))
    }

    fun registerNetKeys() {
        val keys = arrayOf(
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
        )
        // 清除事件最近是否触发状态，方便下次重新触发
        reset(*keys)
        val keys2 = arrayOf(
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", "")
        )
        // 清除事件最近是否触发状态，方便下次重新触发
        reset(*keys2)
    }

    @JvmStatic
    fun registerAdKeys() {
        val keys = arrayOf(
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
        )
        reset(*keys)
    }

    @JvmStatic
    fun registerExtraKeys() {
        reset(i_2.k("", ""))
    }

    // 记录事件来源
    @JvmField
    var source: AppOpenSource = AppOpenSource.NONE

    /**
     * 上报事件 key，context、事件名与 key 都有效时才上报
     *
     * @param key 事件 key
     */
    @JvmStatic
    fun logEvent(key: String) {
        val context = appContext
        val event = i_2.k("", "")
        if (context != null && !TextUtils.isEmpty(event) && !TextUtils.isEmpty(key)) {
            EventLogger.logValue(context, event, key, "", true)
        }
    }

    @JvmStatic
    fun logEventOnce(key: String) {
        val set = sentKeys[key]
        if (set != true) {
            logEvent(key)
            // 设置事件为已触发
            sentKeys[key] = true
        }

    }

    fun setSource(source: AppOpenSource) {
        this.source = source
    }
}
