/*
 * Gathers many small callback implementations into one ActionHandler, whose kind value picks the
 * branch taken in invoke and onCompleted. The secondary constructors keep only a kind: either the
 * one passed in or a fixed number. The companion holds stateless arithmetic and string helpers,
 * and parse builds an EditDialog from a JSON object. When a feature is reported enabled,
 * onCompleted either loads a blocklist into BlocklistEvents or collects stored error reports and
 * sends them, and CrashShieldHandler records any failure in these steps instead of letting it
 * propagate.
 */
package app.dispatch2

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.JsonReader
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import animation.ViewUpdateListener
import app.handlers.AnalyticsListener
import app.ui.ShareInfoDialog
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.material.textfield.TextInputLayout
import common.JsonParsers
import common.Texts
import crashshield.CrashShieldHandler
import encoders.EditDialog
import errorreport.ErrorReportCallback
import errorreport.ErrorReportComparator
import errorreport.ErrorReportData
import extractor.Extractor
import extractor.ExtractorLoader
import filters.FileFilters
import instrument.InstrumentUtility
import integrity.BlocklistEvents
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import kotlin.experimental.and
import kotlin.experimental.or
import org.json.JSONArray
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.utils.extension.WorkFlowCallback
import reports.ReportJsonTransform
import results.Result
import results.ResultCallback
import selection.SelectionGroup
import source.LoadEventInfo
import source.MediaLoadData
import util.ListenerSet
import versions.LibraryVersions

// One instance per callback; kind selects the behaviour of the shared methods.
class ActionHandler(val kind: Int) :
  ListenerSet.Event,
  ReportJsonTransform.ObjectParser,
  ViewUpdateListener.Listener,
  MediaCodecUtil.ScoreProvider<MediaCodecInfo>,
  SelectionGroup.Dispatcher,
  ExtractorLoader.Extension.ConstructorSupplier,
  TextInputLayout.f_2,
  FeatureManager.Callback,
  LibraryVersions.VersionExtractor,
  ShareInfoDialog.OnActionListener,
  ResultCallback,
  WorkFlowCallback, OnApplyWindowInsetsListener {

  /**
   * The event time and timestamp are dropped, so an instance built this way has kind 1 and nothing
   * else.
   */
  constructor(eventTime: AnalyticsListener.EventTime, timestamp: Long) : this(1)

  constructor(eventTime: AnalyticsListener.EventTime, source: Any?, kind: Int) : this(kind)

  /**
   * Only the kind survives: the load details are not stored, so every instance from this
   * constructor behaves as kind 4.
   */
  constructor(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) : this(4)

  constructor(value: Int, timestamp: Long, eventTime: AnalyticsListener.EventTime) : this(2)

  companion object {
    // The result is the cosine scaled and shifted, for example angle 0, scale 2 and offset 1 give
    // 3.0.
    @JvmStatic
    fun scaledCosine(angle: Double, scale: Double, offset: Double): Double =
      Math.cos(angle) * scale + offset

    // Evaluated left to right in float, so value 2, numerator 3, denominator 4 and factor 5 give
    // 6/4 = 1.5, then 7.5. A zero denominator yields infinity or NaN rather than an exception.
    @JvmStatic
    fun scaleRatio(value: Float, numerator: Float, denominator: Float, factor: Float): Float =
      value * numerator / denominator * factor

    // A null value throws NullPointerException. Math.round rounds halves up, so 1.25 with factor 2
    // gives 2.5 and then 3.
    @JvmStatic
    fun roundScaled(value: Float?, factor: Float): Int =
      Math.round(value!! * factor)

    // Counts from the end, so offset 1 gives the last element. Offset 0 or an offset larger than
    // the size throws IndexOutOfBoundsException.
    @JvmStatic
    fun itemFromEnd(offset: Int, list: List<*>): Any? =
      list[list.size - offset]

    // Keeps text from start up to endCount characters before the end, so "abcdef" with start 1 and
    // endCount 2 gives "bcd".
    @JvmStatic
    fun trimEnds(endCount: Int, start: Int, text: String): String =
      text.substring(start, text.length - endCount)

    // Appends to the caller's builder and returns its whole contents, not only the appended part.
    // A null text appends the word "null".
    @JvmStatic
    fun appendNumberAndText(number: Int, text: String?, builder: StringBuilder): String {
      builder.append(number)
      builder.append(text)
      return builder.toString()
    }

    // Same pattern with four strings: the passed builder is changed, and any null argument appears
    // as "null".
    @JvmStatic
    fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
      builder.append(first)
      builder.append(second)
      builder.append(third)
      builder.append(fourth)
      return builder.toString()
    }

    @JvmStatic
    fun newBuilder(text: String?): StringBuilder =
      StringBuilder().append(text)

    // Unlike the helpers above, this returns a new builder, so the caller can keep appending.
    @JvmStatic
    fun joinThree(first: String, second: String?, third: String?): StringBuilder =
      StringBuilder(first).append(second).append(third)

    @JvmStatic
    fun joinFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
      StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    // Writes into the caller's buffer and returns nothing. The class's name comes first, then the
    // text.
    @JvmStatic
    fun appendClassName(type: Class<*>, buffer: StringBuffer, text: String?) {
      buffer.append(type.name)
      buffer.append(text)
    }
  }

  /**
   * Loads the extractor class reflectively. It throws ClassNotFoundException when the class is not
   * on the classpath, ClassCastException when it is not an Extractor, and NoSuchMethodException
   * when it has no public no-argument constructor.
   */
  @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
  override fun getExtractorConstructor(): Constructor<*>? =
    Class.forName("androidx.media3.decoder.midi.MidiExtractor")
      .asSubclass(Extractor::class.java).getConstructor()

  /**
   * Reads one JSON object in which name, importance and frames are all required. Unknown keys are
   * skipped, and for a repeated key the later value wins.
   */
  @Throws(IOException::class)
  override fun parse(p1: JsonReader): Any? {
    var name_: String? = null
    var importance_: Int = 0
    var frames_: List<*>? = null
    // importance is a primitive Int with no null to mark it absent, so bit 0x1 records that it was
    // read.
    var _set_: Byte = 0

    p1.beginObject()

    while (p1.hasNext()) {
      when (p1.nextName()) {
        "name" -> name_ = p1.nextString()?.also { name_ = it }
          ?: throw NullPointerException("Null name")

        "importance" -> {
          importance_ = p1.nextInt()
          _set_ = (_set_ or 0x1.toByte()).toByte()
        }

        "frames" -> frames_ = ReportJsonTransform.parseArray(p1, JsonParsers(5))?.also { frames_ = it }
          ?: throw NullPointerException("Null frames")

        else -> p1.skipValue()
      }
    }
    p1.endObject()
    // The object succeeds only when all three were seen. For example {"name":"a","frames":[]}
    // leaves the flag at 0 and falls through to the error.
    if (_set_ == 0x1.toByte() && name_ != null && frames_ != null)
      return EditDialog(name_!!, importance_, frames_!!)
    // Collects the name of each missing property, so the example above produces " importance" for
    // the message.
    val _e_: StringBuilder = StringBuilder()
    if (name_ == null)
      _e_.append(" name")
    if (_set_ and 0x1.toByte() == 0x0.toByte())
      _e_.append(" importance")
    if (frames_ == null)
      _e_.append(" frames")
    throw IllegalStateException(Texts.concat("Missing required properties:", _e_))
  }

  override fun handleAction(value: Any?) {
    value as Result
  }

  /**
   * Codecs whose name starts with "OMX.google" score 1 and every other codec scores 0.
   */
  override fun getScore(info: MediaCodecInfo): Int =
    if (info.name.startsWith("OMX.google")) 1 else 0

  /**
   * ApplicationInfo.minSdkVersion exists only from Android N, so older devices and a missing
   * applicationInfo both return an empty string.
   */
  override fun getMinSdkVersion(context: Context): String {
    val applicationInfo: ApplicationInfo? = context.applicationInfo
    return if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) applicationInfo.minSdkVersion.toString()
    else
      ""
  }

  override fun onWorkFlowReady(value: Any?) {
    // A non-null value of another type throws ClassCastException. A null value does nothing.
    val flow = value as OCRWorkFlow?
    if (flow != null) {
      // When a workflow arrives, the application's stored OCR workflow is cleared to null.
      ReaderPdfApplication.getInstance().setOcrWorkFlow(null)
    }
  }

  override fun invoke(value: Any?) {
    // Throws ClassCastException for anything that is not an AnalyticsListener.
    val listener = value as AnalyticsListener
    when (kind) {
      1 -> listener.javaClass
      2 -> listener.javaClass
      3 -> listener.javaClass
      4 -> listener.javaClass
      else -> listener.javaClass
    }
  }

  override fun onAction() {
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemBars = insets.getInsets(7)
    // Replaces any existing padding with the four sides of the inset rectangle. The insets are
    // returned as they came in, so the caller receives the same object back.
    view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
    return insets
  }

  override fun applyAnimatedTranslation(valueAnimator: ValueAnimator, view: View) {
    // Works only with float animators: an animator producing Int values would throw
    // ClassCastException here.
    view.translationX = valueAnimator.animatedValue as Float
  }

  override fun dispatchSelection(athleteSelectorCallback: SelectionGroup.Callback, group: SelectionGroup, checked: Boolean) {
    // The checked flag is ignored, so the callback fires for both checking and unchecking.
    athleteSelectorCallback.onSelected(group)
  }

  override fun onCompleted(enabled: Boolean) {
    when (kind) {
      16 -> {
        // A disabled feature changes nothing here: it never turns BlocklistEvents back off.
        if (enabled) {
          if (!CrashShieldHandler.isObjectCrashing(BlocklistEvents::class.java)) {
            try {
              val events = BlocklistEvents.INSTANCE
              if (!CrashShieldHandler.isObjectCrashing(events)) {
                // This inner guard reports settings failures against the instance, so the outer
                // code still goes on to check the blocklist that was already stored.
                try {
                  val settings = FetchedAppSettingsManager.k(com.facebook.d_2.b(), false)
                  if (settings != null) {
                    val set = com.facebook.internal.m.d(settings.n)
                    if (set != null) {
                      BlocklistEvents.blocklist = set
                    }
                  }
                } catch (e: Throwable) {
                  CrashShieldHandler.handleThrowable(events, e)
                }
              }
              val blocklist = BlocklistEvents.blocklist
              // The feature is switched on only when a non-empty blocklist exists, whether it was
              // just loaded or set earlier.
              if (blocklist != null && !blocklist.isEmpty()) {
                BlocklistEvents.enabled = true
              }
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(BlocklistEvents::class.java, e)
            }
          }
        }
      }

      else -> {
        if (enabled) {
          if (com.facebook.n_2.c() && !com.facebook.internal.m.s()) {
            val reportDir = InstrumentUtility.getReportDir()
            val files: Array<File>
            // With no report directory, the loop runs over an empty array and an empty batch is
            // still sent.
            if (reportDir == null) {
              files = arrayOf()
            } else {
              files = reportDir.listFiles(FileFilters(1))
            }
            val list = ArrayList<ErrorReportData>()
            for (file in files) {
              val report = ErrorReportData()
              val name: String = file.name
              report.filename = name
              val json: JSONObject? = InstrumentUtility.readReport(name)
              if (json != null) {
                // A report whose JSON lacks a timestamp gets 0 rather than null. Only an
                // unreadable report keeps a null timestamp and is dropped.
                report.timestamp = json.optLong("timestamp", 0L)
                report.errorMessage = json.optString("error_message", null)
              }
              // Reports without an error message are left out of the list.
              if (report.errorMessage != null && report.timestamp != null) {
                list.add(report)
              }
            }
            list.sortWith(ErrorReportComparator())
            val array = JSONArray()
            var i = 0
            // At most the first 1000 sorted reports go into the payload, while ErrorReportCallback
            // receives the full list.
            while (i < list.size && i < 1000) {
              array.put(list[i])
              i++
            }
            InstrumentUtility.sendReports("error_reports", array, ErrorReportCallback(list))
          }
        }
      }
    }
  }

}
