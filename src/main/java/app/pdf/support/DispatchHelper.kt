/*
 * Gathers many unrelated callbacks into one class, plus a companion of static string and float
 * helpers. The int mode chosen at construction decides which branch runs in the insets callback
 * and in the enable callback n; the other callbacks ignore it. Those callbacks pad a view from
 * window insets, read a JSON object into an Assignment, score codecs, look up a FLAC extractor by
 * reflection, report the target SDK, and set up crash reporting. The enable path writes shared
 * static state on CrashReporter, RemoteFeature and CrashGuard, so repeated calls see what earlier
 * calls left behind.
 */
package app.pdf.support

import analytics.PlaybackListener
import android.content.Context
import android.content.SharedPreferences
import android.util.JsonReader
import android.view.View
import androidx.core.view.c0_2
import androidx.core.view.v_2
import androidx.media3.common.k_2
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.d_2
import base.Texts
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.InstrumentData
import com.facebook.n_2
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.encoders.proto.a_2
import common.ListenerGroup
import common.Platform
import components.Container
import components.InstanceFactory
import components.LazyValue
import crash.CrashReporter
import extractor.ExtractorRegistry
import extractor.MediaExtractor
import features.RemoteFeature
import graphics.EdgeInsets
import instrument.InstrumentFiles
import instrument.ReportCallback
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import kotlin.collections.i_2
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderViewAction
import org.json.JSONException
import org.json.JSONObject
import panel.ToolPanel
import parsing.JsonDecoders
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressDialog
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import platform.VersionComponent
import rollouts.Assignment
import rollouts.Variant
import shield.CrashGuard
import source.LoadData
import source.LoadEvent
import threads.ThreadGuard

/**
 * The mode value is compared to 5 in j and to 17 in n; any other value takes the default branch of
 * both.
 */
class DispatchHelper(@JvmField val mode: Int) : ListenerGroup.Event<PlaybackListener>,
    ListenerGroup.FinishedEvent<PlaybackListener>,
    v_2,
    JsonDecoders.ObjectDecoder<Assignment>,
    MediaCodecUtil.f_2<d_2>,
    ExtractorRegistry.Loader.ConstructorProvider,
    FeatureManager.a_2,
    ReaderViewAction,
    VersionComponent.Extractor<Context>,
    ToolPanel.Listener,
    InstanceFactory<Executor> {

    /**
     * Discards all three arguments and fixes mode to 3, which takes the default branch in both j
     * and n.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, loadEvent: LoadEvent?, loadData: LoadData?) : this(3)

    /**
     * Only the mode argument is kept; the event info and value are dropped.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, value: Any?, mode: Int) : this(mode)

    companion object {
        @JvmStatic
        fun computeRatio(ka: Float, kb: Float, aa: Float, ab: Float): Float {
            // Subtracts the product ka*kb from aa, then divides by ab, for example (10 - 2*3) / 2
            // = 2; as float arithmetic, an ab of zero gives Infinity or NaN rather than throwing.
            return (aa - (ka * kb)) / ab
        }

        @JvmStatic
        fun Float.hashFloat(p1: Int, p2: Int): Int {
            // Int arithmetic wraps on overflow. Example: 0.0f has bits 0, so (0 + 7) * 31 = 217.
            // Since -0.0f has the sign bit set, it hashes differently from 0.0f.
            return (java.lang.Float.floatToIntBits(this) + p1) * p2
        }

        @JvmStatic
        fun getListItem(type: zzbk, size: Int, values: List<Any>, index: Int): Any {
            // zzh.zza receives the name, size and list before the element is read; an index
            // outside the list still throws IndexOutOfBoundsException from values[index].
            zzh.zza(type.name, size, values)
            return values[index]
        }

        @JvmStatic
        fun concatMixed(a: Int, b: String, c: String, d: Int, e: String): String {
            // b comes first, then a, so concatMixed(5, "id=", ", n=", 7, ";") yields "id=5, n=7;".
            return StringBuilder(b).append(a).append(c).append(d).append(e).toString()
        }

        @JvmStatic
        fun concatThree(a: String, b: String, c: String): String {
            return StringBuilder(a).append(b).append(c).toString()
        }

        @JvmStatic
        fun concatFour(a: String, b: String, c: String, d: String): String {
            return a + b + c + d
        }

        @JvmStatic
        fun buildStringBuilder(a: Int, b: String, c: String, d: Int, e: String): StringBuilder {
            // Uses the same b, a, c, d, e order as concatMixed but returns the builder, so callers
            // can keep appending before calling toString.
            return StringBuilder(b).append(a).append(c).append(d).append(e)
        }

        @JvmStatic
        fun singletonMap(a: Class<*>, b: a_2.a_3): HashMap<Class<*>, a_2.a_3> {
            // The result is a mutable HashMap, so callers may add further entries after the first
            // one.
            val map = HashMap<Class<*>, a_2.a_3>()
            map[a] = b

            return map
        }

        @JvmStatic
        fun StringBuilder.appendMixed(a: Int, b: String, c: Int, d: String) {
            // Appends in argument order a, b, c, d, so (1, "x", 2, "y") adds "1x2y".
            append(a)
            append(b)
            append(c)
            append(d)
        }

        @JvmStatic
        fun StringBuilder.appendAll(a: String, b: String, c: String, d: String) {
            append(a)
            append(b)
            append(c)
            append(d)
        }

        @JvmStatic
        fun scaleRatio(a: Float, b: Float, c: Float, d: Float): Float {
            // Evaluates left to right as ((a*b)*c)/d, for example 2*3*4/8 = 3.
            return a * b * c / d
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looks the FLAC classes up by name so that this code compiles without them; any reflection
     * exception reaches the caller, as the throws clause declares.
     */
    override fun flacConstructor(): Constructor<out MediaExtractor>? {
        // Comparing with true == treats a null or non-Boolean result from isAvailable as
        // unavailable instead of failing on a cast.
        if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                .getMethod("isAvailable")
                .invoke(null)
        ) {
            // asSubclass throws ClassCastException if the loaded class is not a MediaExtractor;
            // the returned constructor takes a single int argument.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(MediaExtractor::class.java)
                .getConstructor(Integer.TYPE)
        }
        return null
    }

    override fun onAction() {
        val dlg: CompressDialog.Companion = CompressDialog.Companion
    }

    /**
     * Only the bottom padding is changed; left, top and right keep their current values, and the
     * insets are returned unchanged for further dispatch.
     */
    override fun j(view: View, insets: c0_2): c0_2 {
        when (mode) {
            5 -> {
                val impl: c0_2.j_2 = insets.a
                val imeInsets: EdgeInsets = impl.f(8)
                // The bottom padding follows the keyboard only while it is shown.
                if (impl.o(8)) {
                    // With mode 5, the bottom padding is taken from f(8) while o(8) is true and
                    // reset to 0 otherwise, so the padding does not stay behind after the
                    // condition ends.
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeInsets.bottom)
                } else {
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                }
            }
            else -> {
                val pageManager: PDFPageManagerActivity.Companion = PDFPageManagerActivity.Companion
                val navigationInsets: EdgeInsets = insets.a.f(2)
                // Every mode other than 5 uses the bottom of f(2) unconditionally.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationInsets.bottom)
            }
        }

        return insets
    }

    override fun refreshView(view: PDFReaderView) {
        view.refresh()
    }

    override fun invoke(listener: PlaybackListener) {
        // No listener method is called in any mode.
        when (mode) {
            1 -> {
            }
            3 -> {
            }
            else -> {
            }
        }
    }

    override fun apply(open: PlaybackListener, event: k_2) {
        val seq = open
    }

    @Throws(IOException::class)
    override fun readParameter(jsonListener: JsonReader): Assignment {
        // Keys may arrive in any order; unknown keys are skipped with skipValue, and a key seen
        // twice keeps its last value.
        val builder = Assignment.Builder()
        jsonListener.beginObject()

        while (jsonListener.hasNext()) {
            when (jsonListener.nextName()) {
                "parameterKey" -> builder.parameterKey =
                    jsonListener.nextString() ?: throw NullPointerException("Null parameterKey")
                "templateVersion" -> {
                    builder.templateVersion = jsonListener.nextLong()
                    // Sets bit 0 of setFlags to record that templateVersion was read, since a long
                    // field has no null to mark absence.
                    builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                }
                "rolloutVariant" -> {
                    jsonListener.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null

                    while (jsonListener.hasNext()) {
                        when (jsonListener.nextName()) {
                            "variantId" -> variantId =
                                jsonListener.nextString() ?: throw NullPointerException("Null variantId")
                            "rolloutId" -> rolloutId =
                                jsonListener.nextString() ?: throw NullPointerException("Null rolloutId")
                            else -> jsonListener.skipValue()
                        }
                    }

                    jsonListener.endObject()
                    // Both ids must be present in the nested object. If both are missing, the
                    // message is "Missing required properties: rolloutId variantId".
                    if (rolloutId != null && variantId != null) {
                        builder.variant = Variant(rolloutId, variantId)
                    } else {
                        val missing = StringBuilder()
                        if (rolloutId == null) {
                            missing.append(" rolloutId")
                        }
                        if (variantId == null) {
                            missing.append(" variantId")
                        }
                        throw IllegalStateException(Texts.concat("Missing required properties:", missing))
                    }
                }
                "parameterValue" -> builder.parameterValue =
                    jsonListener.nextString() ?: throw NullPointerException("Null parameterValue")
                else -> jsonListener.skipValue()
            }
        }

        // endObject must follow the loop so that the reader is left after this object's closing
        // brace for the caller.
        jsonListener.endObject()
        return builder.build()
    }

    override fun d(codecInfo: d_2): Int {
        // Example: "c2.android.aac.decoder" scores 1, "OMX.MTK.AUDIO.DECODER.RAW" scores -1 on SDK
        // 25 but 0 on SDK 26, and any other name scores 0.
        val name = codecInfo.a
        // Software codecs rank first; the raw MTK decoder ranks last on older devices.
        return when {
            name.startsWith("OMX.google") || name.startsWith("c2.android") -> 1
            Platform.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW" -> -1
            else -> 0
        }
    }

    override fun getTargetSdk(cont: Context): String {
        // For a target SDK of 34 this returns "34"; when applicationInfo is null the result is
        // empty rather than null.
        return cont.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun getUiExecutor(container: Container): Executor {
        val executors: LazyValue<ScheduledExecutorService> = ExecutorsRegistrar.a
        return UiExecutor.INSTANCE
    }

    /**
     * Nothing is done when enabled is false, in either mode.
     */
    override fun n(enabled: Boolean) {
        when (mode) {
            17 -> {
                if (enabled) {
                    val feature = RemoteFeature.INSTANCE
                    // Two guards nest here: a throwable from the settings fetch is passed to
                    // CrashGuard for the instance, and anything else in the block is passed to
                    // CrashGuard for the class.
                    if (!CrashGuard.isCrashing(RemoteFeature::class.java)) {
                        try {
                            val instance = RemoteFeature.INSTANCE
                            if (!CrashGuard.isCrashing(instance)) {
                                try {
                                    val settings: com.facebook.internal.e_2? =
                                        FetchedAppSettingsManager.k(com.facebook.d_2.b(), false)
                                    if (settings != null) {
                                        RemoteFeature.setting = settings.m
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(instance, e)
                                }
                            }
                            if (RemoteFeature.setting != null) {
                                // enabled is set whenever setting is non-null, including a value
                                // left by an earlier call when this fetch returned null.
                                RemoteFeature.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(RemoteFeature::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Holding the lock makes the check and install of CrashReporter.instance
                    // atomic, so concurrent calls install only one handler.
                    synchronized(CrashReporter.lock) {
                        val sdk = com.facebook.d_2.a
                        if (n_2.c()) {
                            CrashReporter.Companion.sendReports()
                        }
                        if (CrashReporter.instance == null) {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            // The handler that was the default before is passed to the new
                            // CrashReporter, and the install happens once because instance is then
                            // non-null.
                            val handler = CrashReporter(defaultUncaughtExceptionHandler)
                            CrashReporter.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                        com.facebook.internal.instrument.a_2.a = true
                        if (n_2.c() && !com.facebook.internal.m.s()) {
                            val reportsDir: File? = InstrumentFiles.getReportsDir()
                            // A missing directory or a null result from listFiles both become an
                            // empty array, so no request is built.
                            val files: Array<File> = if (reportsDir == null) {
                                emptyArray()
                            } else {
                                reportsDir.listFiles(com.facebook.internal.l(1)) ?: emptyArray()
                            }
                            val list = ArrayList<com.facebook.e_2>()
                            for (file in files) {
                                val data = InstrumentData.a_2.c(file)
                                // Only files whose data passes a() are sent; each becomes its own
                                // request with the data as the "crash_shield" field and
                                // ReportCallback holding that data.
                                if (data.a()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", data.toString())
                                        val requestField = com.facebook.e_2.j
                                        list.add(
                                            com.facebook.e_2.c_2.h(
                                                null,
                                                String.format("%s/instruments", com.facebook.d_2.b()),
                                                json,
                                                ReportCallback(data)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                        // A report that cannot be serialised is skipped.
                                    }
                                }
                            }
                            // All requests are sent together as one batch on the executor from
                            // d_2.c(), and only when at least one was built.
                            if (!list.isEmpty()) {
                                val batch = com.facebook.h_2(list)
                                val requestField = com.facebook.e_2.j
                                com.facebook.internal.n_2.b(batch)
                                com.facebook.g_2(batch).executeOnExecutor(com.facebook.d_2.c())
                            }
                        }
                        // This flag is set once the CrashShield check passes, even when the inner
                        // condition skipped the upload.
                        CrashGuard.enabled = true
                    }
                    if (FeatureManager.b(FeatureManager.Feature.ThreadCheck)) {
                        val threadCheckState = ThreadGuard.state
                    }
                }
            }
        }
    }
}
