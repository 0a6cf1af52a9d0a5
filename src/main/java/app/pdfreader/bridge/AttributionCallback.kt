/*
 * A single class implements many listener, factory and channel interfaces, and the constructor's
 * tag chooses between alternative bodies in invoke, j and onMessage; the other overrides ignore
 * the tag. The companion holds standalone helpers for arithmetic, string building, logging and
 * spreadsheet record options, and they share no state with instances. Shared state lives in
 * outside singletons: AnalyticsBridge.values and SplashScreenHolder.currentActivity for channel
 * messages, and the field g_2.f, which onAttributionChanged writes with the lowercased network
 * name.
 */
package app.pdfreader.bridge

import adloader.AdRequests
import app.handlers.AnalyticsListener
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.view.View
import androidx.core.view.c0_2
import androidx.core.view.v_2
import androidx.media3.common.u_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import animation.ViewAnimations
import bus.Event
import bus.EventBus
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.play_billing.zzfc
import com.google.firebase.datatransport.TransportRegistrar
import components.Container
import components.InstanceFactory
import crashlog.CrashLog
import analytics.EventLogger
import flow.FlowUtils
import lib.zj.office.fc.hssf.record.ExtendedFormatRecord
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderViewAction
import lists.Lists
import channels.MessageChannel
import channels.Reply
import org.json.JSONException
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import app.analytics3.AnalyticsBridge
import app.analytics3.SplashScreenHolder
import requests.ResponseCallbacks
import transitions.ViewTransition
import util.ListenerGroup
import app.ads2.Logger2 as LogUtils
import java.util.HashSet
import java.util.Locale

/**
 * Callback shared by several interfaces; [tag] selects the behaviour where they differ.
 */
class AttributionCallback(val tag: Int) :
    ListenerGroup.Event,
    ViewAnimations.Updater,
    InstanceFactory,
    ViewTransition.Notifier,
    OnAttributionChangedListener,
    FeatureManager.a_2,
    ReaderViewAction,
    v_2,
    MessageChannel.Handler,
    EventBus.Subscriber
{
    // The event time and both ints are dropped, so instances built this way always get tag 4, and
    // invoke takes its AnalyticsListener branch.
    constructor(eventTime: AnalyticsListener.EventTime, i: Int, i1: Int) : this(4)

    // The second int becomes the tag; for example, i1 = 3 picks the AnalyticsListener branch of
    // invoke, and any tag outside 2..4 sends invoke to the u_2 branch.
    constructor(eventTime: AnalyticsListener.EventTime, i: Int, i1: Int, marker: Byte) : this(i1)

    // Component factory that passes the container straight to TransportRegistrar.b and returns its
    // result.
    override fun create(container: Container): Any = TransportRegistrar.b(container)

    override fun applyToView(view: PDFReaderView) {
        view.update()
    }

    // Tags 2, 3 and 4 only cast the argument to AnalyticsListener and read its class, so a wrong
    // type throws ClassCastException and nothing else happens; every other tag casts to u_2 and
    // passes it an unexpected-kind ExoPlaybackException wrapping ExoTimeoutException(1) with error
    // code 1003.
    override fun invoke(o: Any?) {
        when (tag) {
            2 -> (o as AnalyticsListener).javaClass
            3 -> (o as AnalyticsListener).javaClass
            4 -> (o as AnalyticsListener).javaClass
            else -> {
                (o as u_2).b(
                    ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003)
                )
            }
        }
    }

    // Tag 22 copies the value d of insets.a.f(2) into the view's bottom padding and keeps the
    // other three paddings; any other tag only asks for a new layout. Both branches return the
    // insets unchanged.
    override fun j(view: View, insets: c0_2): c0_2 {
        return when (tag) {
            22 -> {
                ReaderCallbacks.checkAndConcat("dg==", "6QTlmFIl", view, "PW5DZSFz", "ueTAy14V")
                val bottom = insets.a.f(2).d
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                insets
            }
            else -> {
                ReaderCallbacks.checkAndConcat("dg==", "RuYKwRTB", view, "MW4eZSxz", "o5WVl0aB")
                val systemBars = insets.a.f(2)
                // This compares the height with the same value the tag-22 branch uses as bottom
                // padding; when they match, requestLayout is skipped, which saves a layout pass on
                // each insets dispatch.
                if (view.height != systemBars.d) {
                    view.requestLayout()
                }
                insets
            }
        }
    }

    // This assumes a Float-valued animator, for example one from ofFloat(0f, 1f); any other
    // animated value type throws on the cast.
    override fun applyAnimatedValue(animator: ValueAnimator, view: View) {
        view.alpha = animator.animatedValue as Float
    }

    // Both branches catch any Throwable inside their try and reply with FlowUtils.wrapError of it
    // instead of rethrowing.
    override fun onMessage(o: Any?, reply: Reply) {
        when (tag) {
            24 -> {
                kotlin.collections.i_2.k("JmVAbHk=", "ELxzE2jx")
                // The message must be a list whose first two elements are strings; a shorter list
                // or a non-string element throws here, before the try, so that failure is not
                // wrapped and no reply is sent.
                val list = o as List<*>
                val o1 = list[0]
                val s1 = o1 as String
                val o2 = list[1]
                val s2 = o2 as String
                val result = try {
                    // A repeated key overwrites the earlier value in AnalyticsBridge.values;
                    // success is reported as a one-element list holding null.
                    AnalyticsBridge.values.put(s1, s2)
                    Lists.of(null)
                } catch (t: Throwable) {
                    FlowUtils.wrapError(t)
                }
                reply.reply(result)
            }
            else -> {
                kotlin.collections.i_2.k("JmVAbHk=", "ledXMkBR")
                val result = try {
                    // The flag is read only while SplashScreenHolder has a current activity;
                    // otherwise the reply carries a list holding null, which is distinct from a
                    // list holding false.
                    val enabled: Boolean?
                    if (SplashScreenHolder.currentActivity != null) {
                        enabled = FlutterEncryptConfig.isEnabled()
                    } else {
                        enabled = null
                    }
                    Lists.of(enabled)
                } catch (t: Throwable) {
                    FlowUtils.wrapError(t)
                }
                reply.reply(result)
            }
        }
    }

    // The transition and the flag are ignored, so every notification becomes an onComplete call.
    override fun notifyListener(listener: ViewTransition.Listener, transition: ViewTransition, flag: Boolean) {
        listener.onComplete()
    }

    // Nothing happens when the argument is false. When it is true, a GET request is built for the
    // cloudbridge_settings path appended to the string from d_2.b(), with ResponseCallbacks(1) as
    // its callback; the request is logged under APP_EVENTS and then d() is called on it. A
    // JSONException is logged with its stack trace instead of being thrown.
    override fun n(enabled: Boolean) {
        if (enabled) {
            val logTag = com.facebook.appevents.cloudbridge.a_2.b
            try {
                val callback = ResponseCallbacks(1)
                val request = com.facebook.e_2(
                    null,
                    com.facebook.d_2.b() + "/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    callback,
                    32
                )
                val behavior = LoggingBehavior.APP_EVENTS
                com.facebook.internal.g_2.a_2.b(behavior, logTag, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                request.d()
            } catch (e: JSONException) {
                val behavior = LoggingBehavior.APP_EVENTS
                com.facebook.internal.g_2.a_2.b(behavior, logTag, " \n\nGraph Request Exception: \n=============\n%s\n\n ", AdRequests.stackTraceOf(e))
            }
        }
    }

    // Bus events are ignored.
    override fun onEvent(event: Event) {}

    // The network is lowercased with Locale.ROOT, so matching does not depend on the device
    // language, and it is stored in g_2.f. The checks for digital turbine, applovin and moloco
    // lead to g with 2, 4 and 6, in that order, so only the first match counts. A null or empty
    // network leaves f unchanged.
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        val network: String? = attribution?.network
        try {
            if (network != null && network.length != 0) {
                val locale = Locale.ROOT
                val s = network.lowercase(locale)
                com.google.android.tools.g_2.f = s
                if (s.contains("digital turbine")) {
                    com.google.android.tools.g_2.g(2, com.google.android.tools.g_2.f)
                } else {
                    // f is already lowercase at this point, so this second lowercase gives the
                    // same string.
                    val s1 = com.google.android.tools.g_2.f.lowercase(locale)
                    if (s1.contains("applovin")) {
                        com.google.android.tools.g_2.g(4, com.google.android.tools.g_2.f)
                    } else if (com.google.android.tools.g_2.f.contains("moloco")) {
                        com.google.android.tools.g_2.g(6, com.google.android.tools.g_2.f)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even if the matching above failed, and again only for a non-empty network.
        if (attribution != null) {
            val network1 = attribution.network
            if (network1 != null && network1.length != 0) {
                kotlin.collections.i_2.k("FWRadSZ0P0RL", "2neGmNXO")
            }
        }
    }

    companion object {
        /**
         * Example: interpolate(5f, 2f, 0.5f, 1f) = (5 - 2) * 0.5 + 1 = 2.5.
         */
        fun interpolate(f: Float, f1: Float, f2: Float, f3: Float) = (f - f1) * f2 + f3

        /**
         * Adds i1 and i2 to whatever zzfc.zzy returns for i.
         */
        fun sumWithZzy(i: Int, i1: Int, i2: Int) = zzfc.zzy(i) + i1 + i2

        /**
         * Adds the i_2.k result to the caller's set, where a duplicate leaves the set as it is,
         * and then returns EventLogger.appContext(), which does not depend on the set.
         */
        fun addAndGetContext(s: String, s1: String, set: HashSet<String>): Context {
            set.add(kotlin.collections.i_2.k(s, s1))
            return EventLogger.appContext()
        }

        fun readAnimatedValue(s: String, s1: String, animator: ValueAnimator): Any? {
            kotlin.collections.i_2.k(s, s1)
            return animator.animatedValue
        }

        /**
         * The caller's builder is changed in place: s is appended, then i; for example, an empty
         * builder with s = "n=" and i = 3 yields "n=3".
         */
        fun appendIntAndString(i: Int, s: String, builder: StringBuilder): String {
            builder.append(s); builder.append(i); return builder.toString()
        }

        fun concatStrings(s: String, s1: String) = s + s1

        /**
         * The context is unused; the first i_2.k result is discarded and only the second is
         * returned.
         */
        fun checkAndDecode(s: String, s1: String, context: Context, s2: String, s3: String): String {
            kotlin.collections.i_2.k(s, s1)
            return kotlin.collections.i_2.k(s2, s3)
        }

        /**
         * Example: buildLongString(7, "a", "b") holds "a7b".
         */
        fun buildLongString(l: Long, s: String, s1: String): StringBuilder =
            StringBuilder(s).append(l).append(s1)

        fun buildString(s: String, s1: String): StringBuilder =
            StringBuilder().append(s).append(s1)

        fun logDebug(s: String, s1: String) {
            LogUtils.log(StringBuilder(s).append(s1).toString())
        }

        /**
         * The log parameter is unused; the string goes to the static CrashLog.record.
         */
        fun reportError(s: String, s1: String, log: CrashLog) {
            val s2 = kotlin.collections.i_2.k(s, s1)
            CrashLog.record(s2)
        }

        /**
         * Three strings are computed and discarded; the matrix itself is not changed.
         */
        fun logMatrix(s: String, s1: String, s2: String, s3: String, matrix: Matrix) {
            kotlin.collections.i_2.k(s, s1)
            kotlin.collections.i_2.k(s2, s3)
            matrix.toShortString()
        }

        /**
         * Overwrites four option fields of the record in place.
         */
        fun setStyleOptions(record: ExtendedFormatRecord, s: Short, s1: Short, s2: Short, s3: Short) {
            record.indentionOptions = s
            record.borderOptions = s1
            record.paletteOptions = s2
            record.adtlPaletteOptions = s3
        }
    }
}
