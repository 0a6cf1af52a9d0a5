/*
 * Runs one of several jobs chosen by the type code given at construction, reading its inputs from
 * four immutable slots whose meaning depends on that code. Type 1 scores a button with an
 * on-device model and records the predicted event, type 0 hands an event to its registered
 * transport backend and reports the outcome to a callback, types 2 and 3 forward their slots to
 * static calls, and any other code reports a debug request's answer. Callers must fill the slots
 * in the order each branch casts them.
 */
package app.dispatch5

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.airesult.AIResultData
import app.pdfreader.bridge.ReaderCallbacks
import app.task.InvokeThread
import com.facebook.appevents.ml.ModelManager
import com.facebook.d_2
import com.facebook.internal.m
import com.inmobi.media.Cc_2
import com.inmobi.media.Y6_2
import com.inmobi.media.ec_2
import com.inmobi.media.f7_2
import com.inmobi.media.kc
import com.inmobi.media.lc_2
import com.inmobi.media.tf_2
import camerasize.FrameSize
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import crashshield.CrashShieldHandler
import org.json.JSONObject
import guideClickHandler.ButtonFeatures
import guideClickHandler.PredictionHistory
import guideClickHandler.ViewRecordStore
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraOpenTask
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugSettingsFragment
import app.tasks.AdTask
import app.transport.BaseAdLoader
import app.transport.AdTaskRecord

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run; 0 to 3 have their own branches and every other value falls to the
     * last one.
     */
    val type: Int
    val first: Any
    val second: Any
    val third: Any
    val forth: Any

    override fun run() {
        when (type) {
            1 -> {
                // Slots: first the JSON view context, second the button text, third the view
                // record, fourth the view-structure key under which the prediction is kept.
                val context = this.first as JSONObject
                val buttonText = this.second as String
                val viewRecord = this.third as ViewRecordStore
                val viewStructure = this.forth as String
                // Skipped entirely while the crash shield reports ViewRecordStore as crashing.
                if (!CrashShieldHandler.isObjectCrashing(ViewRecordStore::class.java)) {
                    try {
                        try {
                            val lowerCase = m.k(d_2.a()).toLowerCase()
                            // Both feature sets use the same lowercased value; with no dense
                            // features the model is not called.
                            val dense =
                                ButtonFeatures.denseFeatures(lowerCase, context)
                            val buttonFeatures = ButtonFeatures.textFeature(
                                buttonText,
                                viewRecord.screenName,
                                lowerCase
                            )
                            if (dense != null) {
                                val predictResultArr: Array<String>? = ModelManager.f(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(dense),
                                    arrayOf(buttonFeatures)
                                )
                                if (predictResultArr != null) {
                                    // Only the first prediction is used; it is stored in history
                                    // every time, but passed on for processing only when it is not
                                    // "other".
                                    val str = predictResultArr[0]
                                    PredictionHistory.addPrediction(viewStructure, str)
                                    if (str != "other") {
                                        ViewRecordStore.processPrediction(
                                            str,
                                            buttonText,
                                            dense
                                        )
                                    }
                                }
                            }
                        } catch (th: Exception) {
                        }
                    } catch (th: Throwable) {
                        // Ordinary exceptions are swallowed by the inner catch, so only Errors and
                        // other non-Exception throwables reach the crash shield here.
                        CrashShieldHandler.handleThrowable(ViewRecordStore::class.java, th)
                    }
                }
            }

            0 -> {
                val scheduler = this.first as TaskDispatcher
                val destination = this.second as BaseAdLoader
                val callBack = this.third as AdTask
                val event = this.forth as AdTaskRecord

                // An unknown backend name is reported to the callback as an
                // IllegalArgumentException, not thrown.
                val backendName = destination.backendName
                val logger = TaskDispatcher.LOGGER
                try {
                    val backend = scheduler.registry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callBack.onScheduled(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.decorate(event)
                        // The decorated event is handed off through runGuarded, and the callback
                        // hears null only after that call returns; any exception on the way is
                        // logged and passed to onScheduled instead.
                        scheduler.statsStore.runGuarded(MessagingCallback(scheduler, destination, decorated))
                        callBack.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callBack.onScheduled(e)
                }
            }

            2 -> {
                // Slots are passed in order, so a caller that fills them differently fails at
                // these casts.
                f7_2.a(
                    this.first as f7_2,
                    this.second as Context,
                    this.third as String,
                    this.forth as Y6_2
                )
            }

            3 -> {
                kc.a(
                    this.first as tf_2,
                    this.second as Cc_2,
                    this.third as lc_2,
                    this.forth as ec_2
                )
            }

            // Kind 4 (the scan camera's preview layout) stands in BaseScanCameraActivity.layoutCameraPreview.
            else -> {
                i_2.k("", "")

                // Reached by every type other than 0 to 3: first is the answer data, second the
                // context for the toast, third a shared text holder, fourth the debug settings
                // fragment.
                val aiData: AIResultData = this.first as AIResultData
                val text: String? = aiData.answerMsg
                aiData.toString()

                val answerStr = aiData.answerMsg
                val context = this.second as Context
                // The ObjectRef is shared with whoever built this runnable, so appending here
                // changes the text they see; a null starting value is concatenated as "null".
                val result = this.third as Ref.ObjectRef<String?>
                val fragment = this.forth as DebugSettingsFragment
                // An empty or null answer takes the failure branch; either way a toast is shown,
                // the text grows by a blank line and a labelled result, and the whole text is
                // shown if the fragment's j() is a ReaderDebugActivity.
                if (!TextUtils.isEmpty(answerStr)) {
                    ReaderCallbacks.showToast(
                        context,
                        "ka_x5tqCla675u-Q3by66P63jp_V58yLrZeU5fuXb3QYZ2Y9S-PwkHllE3ddcl1DPWkNbgTj0JEg",
                        "9KyFkphI",
                        0
                    )
                    // With existing text "req" and answer "ok", the result is "req", two newlines,
                    // the label, then "ok".
                    result.element =
                        result.element + "\n\n请求结果：" + answerStr
                    if (fragment.j() is ReaderDebugActivity) {
                        (fragment.j() as ReaderDebugActivity).showRequestResult(result.element)
                    }
                } else {
                    ReaderCallbacks.showToast(
                        context,
                        "vK-H5uSCiaTQ6NGl",
                        "QiftcOVQ",
                        0
                    )
                    result.element =
                        result.element + "\n\n请求结果：请求失败了"
                    if (fragment.j() is ReaderDebugActivity) {
                        (fragment.j() as ReaderDebugActivity).showRequestResult(result.element)
                    }
                }
            }
        }
    }

    /**
     * Stores the five values unchanged; nothing checks that the slot types fit the code, so a
     * mismatch surfaces only when run casts it.
     */
    constructor(
        type: Int,
        first: Any,
        second: Any,
        third: Any,
        forth: Any
    ) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.forth = forth;
    }
}
