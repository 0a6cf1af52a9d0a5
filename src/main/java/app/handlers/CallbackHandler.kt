/*
 * Groups callback implementations into CallbackHandler, with kind choosing the behaviour of
 * onViewReady and onCompleted. The companion offers small helpers that append to builders and fill
 * maps and bundles. loadFirstItem forwards the first element of a message list to the analytics
 * bridge and always answers the responder, with either a single-null list or a wrapped error. In
 * onCompleted each kind switches a different feature, guarded by CrashShieldHandler.
 */
package app.handlers

import android.content.Context
import android.os.Bundle
import app.analytics3.AnalyticsApi
import app.ui.ShareInfoDialog
import codeless.CodelessManager
import com.facebook.internal.FeatureManager
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import crashshield.CrashShieldHandler
import failures.ErrorWrapper
import items.ItemEntry
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderViewCallback
import messaging.MessageChannel
import messaging.Responder
import metadata.MetadataIndexer
import metadata.MetadataTasks
import restriction.RestrictionManager
import scroll.ScrollController
import source.ReleasableSources
import util.Consumer
import util.ListenerSet
import wrapping.ResultLists

// One instance per callback; kind selects the behaviour of the shared methods.
class CallbackHandler(val kind: Int) :
  ListenerSet.Event,
  Consumer,
  Continuation<Any, Any>,
  FeatureManager.Callback,
  ScrollController.ScrollFilter,
  ReaderViewCallback,
  ShareInfoDialog.OnActionListener,
  MessageChannel.MessageHandler,
  MessageChannel.Reply {

  /**
   * The arguments are dropped and the kind is fixed at 1. The other two constructors pass their
   * kind through.
   */
  constructor(value: Int, timestamp: Long, eventTime: AnalyticsListener.EventTime) : this(1)
  constructor(source: Any?, kind: Int) : this(kind)
  constructor(eventTime: AnalyticsListener.EventTime, source: Any?, kind: Int) : this(kind)

  companion object {
    // Adds the finished entry (null included) and hands back a fresh ItemEntry for the caller to
    // fill next.
    @JvmStatic
    fun addAndRenew(list: ArrayList<Any?>, entry: ItemEntry?): ItemEntry {
      list.add(entry)
      return ItemEntry()
    }

    // A null suffix appears as "null", so prefix "id=" with 5 gives "id=5null".
    @JvmStatic
    fun wrapNumber(number: Int, prefix: String, suffix: String?): String =
      StringBuilder(prefix).append(number).append(suffix).toString()

    // Changes the caller's builder and returns its whole contents.
    @JvmStatic
    fun appendLong(builder: StringBuilder, number: Long, text: String?): String {
      builder.append(number)
      builder.append(text)
      return builder.toString()
    }

    // Both values are boxed Ints. If the two keys are equal, the second value overwrites the
    // first.
    @JvmStatic
    fun putTwo(firstValue: Int, map: HashMap<Any?, Any?>, firstKey: String?, secondValue: Int, secondKey: String?) {
      map.put(firstKey, firstValue)
      map.put(secondKey, secondValue)
    }

    // Stores the wall-clock time from System.currentTimeMillis under the key.
    @JvmStatic
    fun putCurrentTime(clock: DefaultClock, bundle: Bundle, key: String?) {
      bundle.putLong(key, System.currentTimeMillis())
    }

  }

  override fun shouldHandle(startX: Int, startY: Int, endX: Int, endY: Int, direction: Int): Boolean = false

  /**
   * Any item that is not a ReleasableSources.Entry throws ClassCastException.
   */
  override fun accept(item: Any?) {
    (item as ReleasableSources.Entry).releasable.release()
  }

  override fun onDispose(value: Any?) {
  }

  override fun onViewReady(pdfReaderView: PDFReaderView) {
    // Kind 17 refreshes the layout, and every other kind refreshes the pages.
    when(kind){
      17-> pdfReaderView.refreshLayout()
      else-> pdfReaderView.refreshPages()
    }
  }

  override fun invoke(value: Any?) {
    val listener = value as AnalyticsListener
    when (kind) {
      0 -> listener.javaClass
      1 -> listener.javaClass
      2 -> listener.javaClass
      3 -> listener.javaClass
      else -> listener.javaClass
    }
  }

  override fun loadFirstItem(message: Any?, responder: Responder) {
    val bridge = AnalyticsApi.AnalyticsBridge.INSTANCE
    // The message must be a list whose first element is a String. An empty list or a wrong type
    // throws here, outside the try, so no response is sent.
    val first = (message as List<Any?>)[0]
    val key = first as String
    // Success answers with a one-element list holding null, and a failed logEvent is wrapped by
    // ErrorWrapper so the error is still sent to the responder.
    val wrapped = try {
      bridge.logEvent(key)
      ResultLists.singleItemList(null)
    } catch (e: Throwable) {
      ErrorWrapper.wrap(e)
    }
    responder.respond(wrapped)
  }

  override fun then(task: Task<Any>?): Any = 403

  /**
   * Kinds 11 and 12 act only when enabled. The remaining kinds also handle false by switching the
   * codeless flag off.
   */
  override fun onCompleted(enabled: Boolean) {
    when (kind) {
      11 -> {
        if (enabled) {
          if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer::class.java)) {
            try {
              // An Exception while scheduling MetadataTasks is dropped silently, and only other
              // Throwables reach the crash shield.
              try {
                com.facebook.d_2.c().execute(MetadataTasks(0))
              } catch (e: Exception) {
                // scheduling failures are ignored
              }
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(MetadataIndexer::class.java, e)
            }
          }
        }
      }
      12->{
        if (enabled) {
          if (!CrashShieldHandler.isObjectCrashing(RestrictionManager::class.java)) {
            try {
              // The flag is set before initialize, so it stays true even if initialize throws.
              RestrictionManager.enabled = true
              RestrictionManager.INSTANCE.initialize()
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(RestrictionManager::class.java, e)
            }
          }
        }
      }
      else -> {
        if (enabled) {
          if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
            try {
              // The atomic flag mirrors the enabled argument in both directions.
              CodelessManager.codelessEnabled.set(true)
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(CodelessManager::class.java, e)
            }
          }
        } else{
          if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
            try {
              CodelessManager.codelessEnabled.set(false)
            } catch (e: Throwable) {
              CrashShieldHandler.handleThrowable(CodelessManager::class.java, e)
            }
          }
        }
      }
    }
  }

  override fun onAction() {
  }
}
