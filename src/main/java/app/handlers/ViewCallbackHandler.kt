/*
 * Groups callback implementations into ViewCallbackHandler, where kind picks the branch in
 * createComponents, onViewReady and onCompleted. Secondary constructors keep only a fixed or
 * passed-in kind. The companion holds arithmetic, string and map helpers. parse builds a
 * BuildIdEntry from a JSON object. When enabled, onCompleted loads sensitive parameters, registers
 * an app-settings callback or starts SuggestionManager, and CrashShieldHandler catches any
 * failure.
 */
package app.handlers

import android.text.TextUtils
import android.util.JsonReader
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.gms.internal.ads.zzea
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import common.Texts
import components.ComponentContainer
import components.ComponentFactory
import crashshield.CrashShieldHandler
import encoders.BuildIdEntry
import events.TouchListener
import events.ValueObserver
import focus.FocusTracker
import integrity.SensitiveParamsManager
import java.io.IOException
import java.util.HashMap
import lib.zj.pdfeditor.PDFPageView
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.PageView
import lib.zj.pdfeditor.PageViewVisitor
import lib.zj.pdfeditor.ReaderViewCallback
import messaging.Messenger
import metrics.DisplayScale
import reports.ReportJsonTransform
import results.Result
import results.ResultCallback
import suggestions.SuggestionManager
import util.ListenerSet

// One instance per callback; kind selects the behaviour of the shared methods.
class ViewCallbackHandler(val kind: Int) :
  ListenerSet.Event,
  ReportJsonTransform.ObjectParser,
  ComponentFactory,
  FeatureManager.Callback,
  FocusTracker.ViewFilter,
  ReaderViewCallback,
  PageViewVisitor,
  ValueObserver,
  ResultCallback,
  TouchListener {

  /**
   * The counts and timings are dropped, so the instance has kind 2. The next constructor passes
   * kind through, and the third fixes it at 3.
   */
  constructor(eventTime: AnalyticsListener.EventTime, count: Int, elapsedMs: Long, bytes: Long) : this(2)
  constructor(eventTime: AnalyticsListener.EventTime, flag: Boolean, value: Int, kind: Int) : this(kind)
  constructor(eventTime: AnalyticsListener.EventTime, counters: androidx.media3.exoplayer.g_2) : this(3)

  companion object {
    @JvmStatic
    fun newBackgroundQueue(messenger: Messenger): Messenger.TaskQueue =
      messenger.makeBackgroundTaskQueue(Messenger.QueueOptions())

    @JvmStatic
    fun currentScale(): Float {
      DisplayScale()
      return DisplayScale.current()
    }

    // Integer division truncates before the offset is added, so 7, 3, 2 and 1 give 21/2 = 10, then
    // 11. A zero denominator throws ArithmeticException.
    @JvmStatic
    fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int =
      value * numerator / denominator + offset

    // Int arithmetic wraps on overflow, so large hash codes can give negative results.
    @JvmStatic
    fun hashStep(offset: Int, multiplier: Int, text: String): Int =
      (text.hashCode() + offset) * multiplier

    // A null fragment or suffix appears as "null", and otherwise the fragment's toString is used.
    @JvmStatic
    fun describeFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
      StringBuilder(prefix).append(fragment).append(suffix).toString()

    // Uses the runtime class, so an Int argument arrives boxed and gives "java.lang.Integer"
    // followed by the suffix.
    @JvmStatic
    fun typeNameWith(suffix: String, number: Number): String =
      number.javaClass.name + suffix

    // Changes the caller's builder and returns its whole contents, number then separator.
    @JvmStatic
    fun appendNumberChar(builder: StringBuilder, number: Int, separator: Char): String {
      builder.append(number)
      builder.append(separator)
      return builder.toString()
    }

    // The boolean is written as "true" or "false" before the separator.
    @JvmStatic
    fun appendFlagChar(builder: StringBuilder, flag: Boolean, separator: Char): String {
      builder.append(flag)
      builder.append(separator)
      return builder.toString()
    }

    @JvmStatic
    fun mapOfPair(key: String?, value: String?): HashMap<Any?, Any?> {
      val map = HashMap<Any?, Any?>()
      map.put(key, value)
      return map
    }

    @JvmStatic
    fun logWithNumber(number: Int, message: String, tag: String?) {
      zzea.zzf(tag, StringBuilder(message).append(number).toString())
    }

    @JvmStatic
    fun buildFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String =
      StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
  }

  /**
   * View.hasFocus is also true when a descendant holds focus.
   */
  override fun isFocused(view: View): Boolean= view.hasFocus()

  @Throws(IOException::class)
  override fun parse(p1: JsonReader): Any? {
    var arch_: String? = null
    var libraryName_: String? = null
    var buildId_: String? = null

    p1.beginObject()
    while (p1.hasNext()) {
      when (p1.nextName()) {
        "arch" -> arch_ = p1.nextString()?.also { arch_ = it }
          ?: throw NullPointerException("Null arch")

        "libraryName" -> libraryName_ = p1.nextString()
          ?.also { libraryName_ = it }
          ?: throw NullPointerException("Null libraryName")

        "buildId" -> buildId_ = p1.nextString()?.also { buildId_ = it }
          ?: throw NullPointerException("Null buildId")

        else -> p1.skipValue()
      }

    }
    p1.endObject()
    // An object missing only buildId falls through, and the message lists " buildId".
    if (arch_ != null && libraryName_ != null && buildId_ != null)
      return BuildIdEntry(arch_!!.toString(), libraryName_!!.toString(), buildId_!!.toString())
    val _e_ = StringBuilder()
    if (arch_ == null) _e_.append(" arch")
    if (libraryName_ == null) _e_.append(" libraryName")
    if (buildId_ == null) _e_.append(" buildId")
    throw IllegalStateException(Texts.concat("Missing required properties:", _e_))
  }

  override fun handleAction(value: Any?) {
    value as Result
  }

  override fun refreshPage(view: View) {
    // Views other than PDFPageView are ignored.
    if (view is PDFPageView) {
      val pageView: PageView = view
      // A page zoomed past 1 or with a changed scale is reset before it is redrawn.
      if (pageView.scale>1f|| pageView.scaleChanged) pageView.resetScale(true, false)
      pageView.updateView()
    }
  }

  override fun createComponents(container: ComponentContainer): Any? {
    // Kind 5 builds the installations components, and any other kind builds the sessions
    // components.
    return when(kind){
      5-> FirebaseInstallationsRegistrar.a(container)
      else ->FirebaseSessionsRegistrar.b(container)
    }
  }

  override fun onViewReady(pdfReaderView: PDFReaderView) {
    // Kind 22 clears the selection, and every other kind resets the view.
    when (kind) {
      22 -> pdfReaderView.clearSelection()
      else -> pdfReaderView.resetView()
    }
  }

  override fun invoke(value: Any?) {
    val listener = value as AnalyticsListener
    when (kind) {
      0 -> listener.javaClass
      1 -> listener.javaClass
      2 -> listener.javaClass
      else -> listener.javaClass
    }
  }

  override fun onBoolean(value: Any?) {
    // A non-null value that is not a Boolean throws ClassCastException.
    value as Boolean?
  }

  override fun onTouch(motionEvent: MotionEvent) {
  }

  override fun onCompleted(enabled: Boolean) {
    when (kind) {
      15->{
        if (enabled) {
          if (!CrashShieldHandler.isObjectCrashing(SensitiveParamsManager::class.java)) {
            try {
              // Loading runs only once: after the manager is enabled, later calls skip straight
              // past.
              if (!SensitiveParamsManager.enabled) {
                val manager = SensitiveParamsManager.INSTANCE
                if (!CrashShieldHandler.isObjectCrashing(manager)) {
                  // A settings failure is recorded against the instance, and the enabled check
                  // below still runs.
                  try {
                    val settings = FetchedAppSettingsManager.k(com.facebook.d_2.b(), false)
                    if (settings != null) {
                      manager.loadParams(settings.q)
                    }
                  } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(manager, e)
                  }
                }
                // Enabled when either the default or the app parameter set has entries, and
                // disabled when both are empty.
                SensitiveParamsManager.enabled =
                  if (SensitiveParamsManager.defaultParams.isEmpty() && SensitiveParamsManager.appParams.isEmpty()) false else true
              }
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(SensitiveParamsManager::class.java, e)
            }
          }
        }
      }
      7 -> {
        if (enabled) {
          if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.j_2::class.java)) {
            try {
              val callback = com.facebook.appevents.i_2()
              // The callback is added to the settings manager's list before
              // FetchedAppSettingsManager.d() is called.
              FetchedAppSettingsManager.e.add(callback)
              FetchedAppSettingsManager.d()
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(com.facebook.appevents.j_2::class.java, e)
            }
          }
        }
      }

      else -> {
        if (enabled) {
          if (!CrashShieldHandler.isObjectCrashing(SuggestionManager::class.java)) {
            try {
              // The flag is set before initialize, so it stays true if initialization throws.
              SuggestionManager.enabled = true
              SuggestionManager.INSTANCE.initialize()
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(SuggestionManager::class.java, e)
            }
          }
        }
      }
    }
  }
}
