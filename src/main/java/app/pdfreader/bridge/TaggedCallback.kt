/*
 * A second multi-interface callback, in which only onMessage behaves differently by tag; invoke
 * reads the tag, but every branch does the same thing. The class reads transport contexts that
 * have events from an SQLite database and returns an installer-derived string. It moves the
 * billing purchase state from Initial to Inactive when the query state is still Initial and no
 * purchase exists. It also applies insets and animated scale to views, and its channel handlers
 * reply through Reply using AnalyticsBridge and SplashScreenHolder as shared state. The
 * companion's helpers are standalone.
 */
package app.pdfreader.bridge

import app.handlers.AnalyticsListener
import android.animation.ValueAnimator
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.graphics.Rect
import android.util.JsonReader
import android.view.View
import androidx.core.view.c0_2
import androidx.core.view.v_2
import animation.ViewAnimations
import com.facebook.internal.FeatureManager
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import components.Container
import components.InstanceFactory
import crashshield.CrashShieldHandler
import eventstore.EventStore
import features.ParameterRules
import flow.FlowUtils
import lib.zj.office.fc.hssf.record.ExtendedFormatRecord
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderViewAction
import lists.Lists
import channels.MessageChannel
import channels.Reply
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingManager
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingState
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextChecks
import pdf.pdfreader.viewer.editor.free.utils.extension.ResultCallback
import app.analytics3.AnalyticsBridge
import app.analytics3.SplashScreenHolder
import reports.ReportJsonParser
import subtitles.ParsedSubtitle
import subtitles.TextParser
import transitions.ViewTransition
import util.ListenerGroup
import versions.VersionComponent
import java.io.IOException
import java.util.HashMap

/**
 * Callback shared by several interfaces; [tag] selects the behaviour where they differ.
 */
class TaggedCallback(val tag: Int) :
    ListenerGroup.Event,
    ReportJsonParser.ObjectReader,
    ViewAnimations.Updater,
    EventStore.CursorFunction,
    InstanceFactory,
    ViewTransition.Notifier,
    FeatureManager.a_2,
    ReaderViewAction,
    VersionComponent.Extractor,
    v_2,
    ResultCallback,
    MessageChannel.Handler {

    /**
     * The event time and the value are dropped; only the last int becomes the tag.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Any?, tag: Int) : this(tag)

    /**
     * Always produces tag 1; every argument is ignored.
     */
    constructor(eventTime: AnalyticsListener.EventTime, s: String, l: Long, l1: Long) : this(1)

    companion object {
        // Parses bytes 0 until i with TextParser.Options.all and collects each item in order into
        // an ImmutableList; Guava's builder rejects null elements, so a null item would throw.
        fun collectRecords(parser: TextParser, bs: ByteArray, i: Int): ParsedSubtitle {
            val builder = ImmutableList.builder<Any>()
            parser.parse(bs, 0, i, TextParser.Options.all) { builder.add(it) }
            return ParsedSubtitle(builder.build())
        }

        // Example: multiplyAdd(2.0, 3.0, 1.0, 0.5) = 6 + 1 + 0.5 = 7.5.
        fun multiplyAdd(d1: Double, d2: Double, d3: Double, d5: Double) = d1 * d2 + d3 + d5

        // Example: scaleOffset(10f, 4f, 2f, 1f) = (10 - 4) / 2 + 1 = 4; f3 = 0 gives infinity or
        // NaN under float division rather than an exception.
        fun scaleOffset(f1: Float, f2: Float, f3: Float, f4: Float) = (f1 - f2) / f3 + f4

        // Adds a line to the path and then returns a separate value, the rect's center x minus i;
        // for example, left 0, right 100 and i 10 give 40.
        fun lineToCentered(path: Path, f1: Float, f2: Float, rect: Rect, i: Int): Int {
            path.lineTo(f1, f2)
            return rect.centerX() - i
        }

        // The int goes last; for example, (3, "a", "b") gives "ab3".
        fun concatWithInt(i: Int, s: String, s1: String) = s + s1 + i

        fun concatThree(s: String, s1: String, s2: String) = s + s1 + s2

        fun appendTwo(builder: StringBuilder, s: String, s1: String): String {
            builder.append(s); builder.append(s1); return builder.toString()
        }

        // If s equals s1, the second put wins and the key holds i1.
        fun putPair(i: Int, map: HashMap<String, Int>, s: String, i1: Int, s1: String) {
            map[s] = i; map[s1] = i1
        }

        // Overwrites four format fields of the record in place.
        fun setFormatOptions(
            record: ExtendedFormatRecord,
            s: Short, s1: Short, s2: Short, s3: Short
        ) {
            record.fontIndex = s
            record.formatIndex = s1
            record.cellOptions = s2
            record.alignmentOptions = s3
        }

        // Only context1 is checked; the first context and the i_2.k result are unused.
        fun checkContexts(context: Context, context1: Context, s: String, s1: String): Boolean {
            kotlin.collections.i_2.k(s, s1)
            return ContextChecks.check(context1)
        }
    }

    /**
     * Joins transport_contexts with events on context_id, so only contexts with at least one event
     * appear, each once. The cursor goes to EventStore.withCursor with ReaderCallbacks(5), and a
     * result that is not a List throws on the cast.
     */
    override fun apply(o: Any?): Any {
        return EventStore.withCursor(
            (o as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            ReaderCallbacks(5)
        ) as List<*>
    }

    @Throws(IOException::class)
    override fun readJson(reader: JsonReader): Any? = ReportJsonParser.parse(reader)

    /**
     * Returns an empty string when the package manager reports no installer; otherwise the name is
     * passed through FirebaseCommonRegistrar.a.
     */
    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun create(container: Container): Any = TransportRegistrar.c(container)

    /**
     * The argument is ignored; in any state combination other than the one tested below, nothing
     * changes.
     */
    override fun onResult(o: Any?) {
        val value = BillingManager.queryState.value
        val initial = BillingState.Initial
        if (value === initial &&
            BillingManager.purchaseState().value != BillingState.Active &&
            BillingManager.purchaseState().value == initial &&
            !BillingManager.hasPurchase()
        ) {
            BillingManager.purchaseState().value = BillingState.Inactive
        }
    }

    override fun applyToView(view: PDFReaderView) {
        view.refresh()
    }

    /**
     * Every tag does the same thing: a cast to AnalyticsListener, which throws on a wrong type,
     * followed by reading the class.
     */
    override fun invoke(o: Any?) {
        val listener = o as AnalyticsListener
        when (tag) {
            1 -> listener.javaClass
            2 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    /**
     * Regardless of tag, the value d of insets.a.f(2) becomes the bottom padding and the insets
     * are returned unchanged, as in the tag-22 branch of AttributionCallback.j.
     */
    override fun j(view: View, insets: c0_2): c0_2 {
        return insets.also {
            ReaderCallbacks.checkAndConcat(
                "dg==",
                "XMVQzsdD",
                view,
                "MW4eZSxz",
                "F2bvSxxQ"
            )
            val bottom = insets.a.f(2).d
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        }
    }

    /**
     * Both axes are scaled by the same Float, which keeps the aspect ratio; a non-Float value
     * throws on the cast.
     */
    override fun applyAnimatedValue(animator: ValueAnimator, view: View) {
        val animatedValue = animator.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
    }

    /**
     * As in AttributionCallback, the list cast happens before the try, so a malformed message
     * throws instead of replying; errors inside the try are sent back wrapped.
     */
    override fun onMessage(o: Any?, reply: Reply) {
        when (tag) {
            23 -> {
                kotlin.collections.i_2.k("KmUdbHk=", "qNgtsR0y")
                // Only the first element is used, and it must be a String.
                val o1 = (o as List<*>)[0]
                val s1 = o1 as String
                val result = try {
                    val application = AnalyticsBridge.application
                    // Without an application or a callback the message has no effect but is still
                    // answered with a list holding null.
                    if (application != null) {
                        val callback = AnalyticsBridge.callback
                        if (callback != null) {
                            callback.handle(application, s1)
                        }
                    }
                    Lists.of(null)
                } catch (t: Throwable) {
                    FlowUtils.wrapError(t)
                }
                reply.reply(result)
            }
            else -> {
                kotlin.collections.i_2.k("JmVAbHk=", "XnzTB6r6")
                val result = try {
                    // With no current activity nothing happens, yet a success reply is still sent.
                    val activity = SplashScreenHolder.currentActivity
                    if (activity != null) {
                        activity.proceed()
                    }
                    Lists.of(null)
                } catch (t: Throwable) {
                    FlowUtils.wrapError(t)
                }
                reply.reply(result)
            }
        }
    }

    override fun notifyListener(listener: ViewTransition.Listener, transition: ViewTransition, flag: Boolean) {
        listener.onTransition(transition)
    }

    /**
     * This runs only when enabled and when CrashShieldHandler does not report ParameterRules as
     * crashing; any Throwable from loading goes to CrashShieldHandler instead of propagating.
     */
    override fun n(enabled: Boolean) {
        if (enabled) {
            if (!CrashShieldHandler.isObjectCrashing(ParameterRules::class.java)) {
                try {
                    ParameterRules.load()
                    // The rules are enabled when at least one of the two lists is non-empty, and
                    // disabled when both are empty.
                    if (ParameterRules.primary.isEmpty() && ParameterRules.secondary.isEmpty()) {
                        ParameterRules.enabled = false
                    } else {
                        ParameterRules.enabled = true
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(ParameterRules::class.java, t)
                }
            }
        }
    }
}
