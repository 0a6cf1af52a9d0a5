/*
 * Reports events from a series of ask screens, each send gated by AppFlags.enabled so nothing goes
 * out while it is off. logProfile and logLocale attach the ReaderSettings label plus the screen
 * name, using a fallback for an empty name. logAskBack, logAskNext and logAskShow share one
 * in-memory key set and send each action-and-screen pair at most once per process. bucketLabel
 * maps a count to one of a few labels, and the prefix decides which set is used.
 */
package analytics

import app.analytics.EventLogger
import app.timer.AppFlags
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import settings.ReaderSettings

object AskNewEvents {
    /**
     * Public view of the same lazily created set; its keys carry an action prefix, so one screen
     * can be logged once for each action.
     */
    val loggedKeys: MutableSet<String> get() = screenEventKeys
    private val screenEventKeys: MutableSet<String> by lazy { mutableSetOf<String>() }

    fun logProfile(screen: String) {
        if (AppFlags.enabled) {
        EventLogger.sendEventWithLabel(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("NmUaZjRvdw==", "xpU8aWrv"),
            kotlin.collections.i_2.k("BHURZAluLHdoZAhuZQ==", "91cxlIQZ"),
            ReaderSettings.getInstance(ReaderPdfApplication.getAppContext()).label + "_" + valueOrNone(screen), false
                )
        }
    }
    fun logLocale(screen: String) {
        if (AppFlags.enabled) {
        EventLogger.sendEventWithLabel(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("OmVHZjlvdw==", "T1XiLzur"),
            kotlin.collections.i_2.k("M3UhZCduNHdocxNhQHRpYz1pC2s=", "gYTHBQRp"),
            ReaderSettings.getInstance(ReaderPdfApplication.getAppContext()).label + "_" + valueOrNone(screen), false
                )
        }
    }
    fun logAskBack(screen: String) {
        if (AppFlags.enabled) {
        val eventName = "asknew_back_click_" + screen
        // The key is checked and then added before sending, so repeat calls for the same screen
        // return early.
        if (loggedKeys.contains(eventName)) {
            return
        }
        loggedKeys.add(eventName)
        EventLogger.sendEventWithLabel(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("NmUaZjRvdw==", "Cp5Ff3dp"),
            kotlin.collections.i_2.k("NXMIbhF3HGJWYwxfUWxfY2s=", "Q6TctCs7"),
            screen, false
        )
        }
    }
    fun logAskNext(screen: String) {
        if (AppFlags.enabled) {
        val eventName = "asknew_next_click_" + screen
        if (loggedKeys.contains(eventName)) {
            return
        }
        loggedKeys.add(eventName)
        EventLogger.sendEventWithLabel(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("OmVHZjlvdw==", "y8kbw8vw"),
            kotlin.collections.i_2.k("EXMZblR3Km5SeBNfUWxfY2s=", "7Apr1uWo"),
            screen, false
        )
        }
    }

    fun logAskShow(screen: String) {
     if (AppFlags.enabled) {
        val eventName = "asknew_show_" + screen
        if (loggedKeys.contains(eventName)) {
            return
        }
        loggedKeys.add(eventName)
        EventLogger.sendEventWithLabel(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("IGUPZh5vdw==", "rKNxrbHK"),
            kotlin.collections.i_2.k("A3MRbgp3ZnNfb3c=", "KMbzo99R"),
            screen, false
        )
     }
    }

    @JvmField
    var lastPageCount = -1

    /**
     * An empty screen name becomes a fixed fallback label, so the joined label never ends in a
     * bare underscore.
     */
    private fun valueOrNone(s: String): String {
        return s.takeIf { it.isNotEmpty() } ?: kotlin.collections.i_2.k("Om8=", "VLJuMPiQ")
    }

    /**
     * With the matching prefix, counts 0, 1 and 2 get their own labels and larger counts share a
     * fourth; any other prefix separates only 0, 1 and the rest. Negative counts such as -1 fall
     * to the last label.
     */
    fun bucketLabel(count: Int, prefix: String): String {
        if (prefix == kotlin.collections.i_2.k("CjE=", "lKSuJPH8")) {
            return when (count) {
                0 -> kotlin.collections.i_2.k("KmUMZAdhNGw=", "Lgyi83Sg")
                1 -> kotlin.collections.i_2.k("O28Ddj1ydA==", "PwedakLW")
                2 -> kotlin.collections.i_2.k("NWlvZjxsGGVy", "FIozYtiX")
                else -> kotlin.collections.i_2.k("MWRZdA==", "DjfhlN3m")
            }
        } else {
            return when (count) {
                0 -> kotlin.collections.i_2.k("KmUMZAdhNGw=", "vRR0tFrj")
                1 -> kotlin.collections.i_2.k("O28Ddj1ydA==", "1hjEzgSP")
                else -> kotlin.collections.i_2.k("PWQEdA==", "zsH8laFX")
            }
        }
    }
}
