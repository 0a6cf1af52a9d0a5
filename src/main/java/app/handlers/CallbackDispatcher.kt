/*
 * Implements many single-method callback interfaces in one class, and the constructor's kind value
 * chooses which branch invoke, n, create and apply take. onMessage, evaluate, parse and run ignore
 * kind and always behave the same way: close the current screen and reply, match frame ids, build
 * a ReportFile from JSON, and refresh a reader view. The secondary constructors discard their
 * event and value arguments and keep only a kind, and the two-argument form always fixes it at 2.
 * The only instance state is kind; the n branches read and write static flags on the classes they
 * configure instead.
 */
package app.handlers

import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import appstate.LanguageFlow
import channels.MessageChannel
import channels.Reply
import com.facebook.appevents.integrity.ProtectedModeManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.Container
import components.Factory
import conversion.Converter
import crashshield.CrashShieldHandler
import eventfilter.ParamFilter
import events.ClientEvent
import frames.FramePredicate
import helpers.Texts
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderViewAction
import listeners.ListenerSet
import listing.Lists
import messaging.EventEncoding
import parsing.JsonReports
import reports.ReportFile
import results.ResultCallback
import results.ResultData
import storage.SqlStore
import toggles.ToggleHost
import wrapping.ErrorReplies

class CallbackDispatcher(@JvmField val kind: Int) :
    ListenerSet.Event, JsonReports.ObjectParser, SqlStore.Query, FeatureManager.a_2, FramePredicate,
    Factory, Converter.Step, ReaderViewAction, ToggleHost.Listener, ResultCallback, MessageChannel.Handler {

    constructor(eventInfo: Listener.EventInfo, value: Any?, kind: Int) : this(kind)

    constructor(eventInfo: Listener.EventInfo, flag: Boolean) : this(2)

    /**
     * Every branch only casts p to Listener, so an argument of any other type throws
     * ClassCastException whatever kind is.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                p as Listener
            }
            1 -> {
                p as Listener
            }
            else -> {
                p as Listener
            }
        }
    }

    /**
     * Sends exactly one reply: a list holding a single null on success, or the wrapped throwable
     * if closing fails. With no current activity, closing is skipped and success is still
     * reported.
     */
    override fun onMessage(message: Any?, reply: Reply) {
        kotlin.collections.i_2.k("KmUdbHk=", "011YO2OZ")
        val result: List<*> = try {
            LanguageFlow.Holder.activity?.closeScreen()
            Lists.of(null)
        } catch (th: Throwable) {
            ErrorReplies.wrap(th)
        }
        reply.reply(result)
    }

    /**
     * Only enabled == true has any effect. Kind 9 ignores the call, kind 13 switches on protected
     * mode, and every other kind loads the parameter filter. Each guarded block first asks
     * CrashShieldHandler whether its target is marked as crashing, and it hands any throwable to
     * that handler instead of letting it propagate.
     */
    override fun n(enabled: Boolean) {
        when (kind) {
            9 -> {
                // Nothing to do for this kind
            }
            13 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ProtectedModeManager::class.java)) {
                        try {
                            // The flag is set before the follow-up call, so it stays set even if
                            // that call throws.
                            ProtectedModeManager.b = true
                            ProtectedModeManager.a.a()
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(ProtectedModeManager::class.java, th)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ParamFilter::class.java)) {
                        try {
                            // Once enabled is true, later calls skip the settings fetch; while it
                            // stays false, every enabled call fetches again.
                            if (!ParamFilter.enabled) {
                                val filter = ParamFilter.INSTANCE
                                if (!CrashShieldHandler.isObjectCrashing(filter)) {
                                    try {
                                        // A null settings result leaves ParamFilter.params as it
                                        // was.
                                        val settings = FetchedAppSettingsManager.k(com.facebook.d_2.b(), false)
                                        if (settings != null) {
                                            val paramsJson = settings.r
                                            var params: HashSet<String>? = null
                                            if (!CrashShieldHandler.isObjectCrashing(filter)) {
                                                try {
                                                    params = try {
                                                        // A null result or malformed parameter JSON gives an
                                                        // empty set instead of failing, which leaves the
                                                        // filter disabled at the check below.
                                                        com.facebook.internal.m.d(paramsJson) ?: HashSet()
                                                    } catch (e: Exception) {
                                                        HashSet()
                                                    }
                                                } catch (th: Throwable) {
                                                    CrashShieldHandler.handleThrowable(filter, th)
                                                }
                                            }
                                            ParamFilter.params = params
                                        }
                                    } catch (th: Throwable) {
                                        CrashShieldHandler.handleThrowable(filter, th)
                                    }
                                }
                                // The filter turns on only when at least one parameter was loaded:
                                // a set of two names enables it, while an empty set leaves it off.
                                ParamFilter.enabled = !ParamFilter.params!!.isEmpty()
                            }
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(ParamFilter::class.java, th)
                        }
                    }
                }
            }
        }
    }

    override fun onToggled(checked: Boolean) {
    }

    /**
     * Ignores kind, so every instance just refreshes the given view.
     */
    override fun run(view: PDFReaderView) {
        view.refresh()
    }

    override fun onResult(value: Any?) {
        value as ResultData
    }

    /**
     * Kind 16 builds the sessions component from the container. Every other kind ignores the
     * container and returns the scheduled executor held by ExecutorsRegistrar.b.
     */
    override fun create(container: Container): Any? {
        return when (kind) {
            16 -> {
                FirebaseSessionsRegistrar.a(container)
            }
            else -> {
                ExecutorsRegistrar.b.get() as ScheduledExecutorService
            }
        }
    }

    // Accepts COMM and MLLT frames; in version 2 the first three letters are enough
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Worked case: version 2 with ids 77, 76, 76, 0 passes, while version 3 with the same ids
        // fails because id3 must then be 84.
        return if (id0 == 67) {
            id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)
        } else if (id0 == 77) {
            id1 == 76 && id2 == 76 && (id3 == 84 || version == 2)
        } else {
            false
        }
    }

    /**
     * Kind 5 answers whether the cursor has any rows; every other kind serializes a ClientEvent to
     * bytes.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            5 -> {
                (value as Cursor).count > 0
            }
            else -> {
                val event = value as ClientEvent
                val encoder = EventEncoding.encoder
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    // An IOException is swallowed, so the returned array holds whatever was
                    // written before the failure, possibly nothing.
                    encoder.encode(event, byteArrayOutputStream)
                } catch (unused: IOException) {
                }
                byteArrayOutputStream.toByteArray()
            }
        }
    }

    /**
     * Reads one JSON object into a ReportFile. Unknown keys are skipped, and a repeated key keeps
     * its last value.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    // Contents arrive as Base64 without line wraps, and a malformed string makes
                    // decode throw IllegalArgumentException.
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (filename != null && contents != null) {
            return ReportFile(filename, contents)
        }
        // The builder lists each missing key with a leading space; for example, when only filename
        // is present it holds " contents", which is joined after the message prefix.
        val builder = StringBuilder()
        if (filename == null) {
            builder.append(" filename")
        }
        if (contents == null) {
            builder.append(" contents")
        }
        throw IllegalStateException(Texts.join("Missing required properties:", builder))
    }

}
