package app.analytics3

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

/**
 * The native side of the Flutter bridge: the channel that reports ad and screen events to the
 * Flutter side, the listeners that its answers go to by key, and the properties that it sets.
 * Without a Flutter engine there is no channel, and the reports are skipped.
 */
object AnalyticsBridge {
    /** Handles a value that the Flutter side hands to the application. */
    fun interface Handler {
        fun handle(application: Application, value: String)
    }

    @JvmField var channel: AnalyticsTracker? = null

    @JvmField var application: Application? = null

    @JvmField var callback: Handler? = null

    @JvmField val listeners: MutableMap<String, Any> = ConcurrentHashMap()

    /** The properties that the Flutter side set, by name. */
    @JvmField val values: MutableMap<String, String> = ConcurrentHashMap()

    val analyticsProperties: Map<String, Any?> get() = values

    @JvmStatic
    val tracker: AnalyticsTracker? get() = channel

    @JvmStatic fun get(): AnalyticsTracker? = channel

    @JvmStatic
    fun addListener(key: String, listener: Any) {
        listeners[key] = listener
    }

    @JvmStatic
    fun removeListener(listener: Any) {
        listeners.values.remove(listener)
    }
}
