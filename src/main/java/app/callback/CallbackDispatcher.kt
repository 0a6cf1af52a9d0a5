/*
 * Implements many unrelated listener and callback interfaces in one class, and every override
 * casts target to the type that callback expects. Any given instance therefore only works for the
 * callbacks that match what it was built with. kind is read only by the ListenerSet event, to pick
 * between two listener calls. onActivityResult repeats the in-app update result handling that
 * ActivityBridge.attach installs in its launcher. f(File) parses a tensor file into a map keyed by
 * sorted names and renames keys through a lookup. From that it builds a model, then for each
 * handler either downloads its rule file or passes the file on.
 */
package app.callback

import aipreview.PreviewController
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.F_2
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.W_2
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import databinding.FragmentImagePreviewBinding
import databinding.ViewSubscriptionSkuGroupBinding
import app.model.FileListItem
import app.adapters.ActionListener
import home.ServiceConnectionListener
import imagepreview.ImagePreviewFragment
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import lib.zj.pdfeditor.multi_preview.OnPreviewReadyListener
import app.loader.BitmapListener
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment
import pdf.pdfreader.viewer.editor.free.ui.myview.SwitchButton
import pdf.pdfreader.viewer.editor.free.utils.extension.StatusCallback
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import app.callback2.CallbackAdapter
import app.callback2.SchedulerCore
import sync.GuardedAction
import widget.TouchInterceptLayout

class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : GuardedAction,
    ActivityResultCallback<ActivityResult>,
    SwitchButton.OnCheckedChangeListener,
    PreviewController.OnCloseListener,
    ViewUtils.OnApplyWindowInsetsListener,
    ListenerSet.Event<androidx.media3.common.u_2>,
    BitmapListener,
    e4.f_2.a_2,
    ServiceConnectionListener,
    ActionListener,
    OnPreviewReadyListener,
    TouchInterceptLayout.OnTouchListener,
    StatusCallback,
    Continuation<CrashlyticsReportWithSessionId, Boolean> {

    /**
     * Runs the target's delegate synchronously on the calling thread and always returns null.
     */
    override fun invoke(): Any? {
        (target as SchedulerCore).delegate.run()
        return null
    }

    /**
     * The prompt appears only when all three hold: available is true, the presenter reports a
     * download, and ReaderUtils.isValidSourceVersion is set.
     */
    override fun onStatusChanged(available: Boolean) {
        val bridge = target as ActivityBridge
        if (available && bridge.getPresenter().isDownloaded() && ReaderUtils.isValidSourceVersion) {
            bridge.show(bridge.getPromptHelper())
        }
    }

    override fun onPrepared() {
        val coordinator = target as MultiReaderCoordinator
        // The flag is set after run returns, so if readyCallback throws, notified stays false and
        // the next onPrepared retries.
        if (!coordinator.notified) {
            coordinator.readyCallback.run()
            coordinator.notified = true
        }
    }

    /**
     * Same branching as the launcher callback in ActivityBridge.attach; a change to one needs the
     * same change in the other.
     */
    override fun onActivityResult(result: ActivityResult) {
        val manager = target as InAppUpdateManager
        result.toString()
        InAppUpdateManager.log()
        when (result.resultCode) {
            -1 -> { // RESULT_OK
                // If both flags are set, RESULT_OK reports true for the immediate flow and then
                // false for the flexible one.
                if (manager.immediateStarted) {
                    manager.immediateStarted = false
                    manager.uiHolder?.onResult(true)
                }
                if (manager.flexibleStarted) {
                    manager.flexibleStarted = false
                    manager.uiHolder?.onResult(false)
                }
            }
            0 -> { // RESULT_CANCELED
                if (manager.immediateStarted) {
                    manager.immediateStarted = false
                    val callback = manager.callback
                    if (callback != null) {
                        (callback.target as ActivityBridge).onDestroy()
                    }
                }
                if (manager.flexibleStarted) {
                    manager.flexibleStarted = false
                    val callback = manager.callback
                    if (callback != null) {
                        (callback.target as ActivityBridge).onDestroy()
                    }
                }
            }
            1 -> {
                if (manager.immediateStarted) {
                    manager.immediateStarted = false
                }
                if (manager.flexibleStarted) {
                    manager.flexibleStarted = false
                }
            }
        }
    }

    override fun onClose() {
        val activity = target as ReaderAIPreviewActivity
        // A preview close arriving while the activity is already finishing is ignored.
        if (!activity.isFinishing) {
            activity.closePreview()
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val paddedView = (target as SearchView).g
        val isRtl = ViewUtils.isLayoutRtl(paddedView)
        val defaultSide = initialPadding.start
        val extraSide = initialPadding.end
        // In RTL layouts start and end swap sides; for example, start 16 and end 8 in RTL give
        // left 8 plus the inset and right 16 plus the inset.
        val startPadding = if (isRtl) extraSide else defaultSide
        val endPadding = if (isRtl) defaultSide else extraSide
        // 135 = system bars and display cutout
        val margin = insets.getInsets(135)
        // Top and bottom keep their initial padding, so only horizontal insets are applied.
        paddedView.setPadding(
            startPadding + margin.left,
            initialPadding.top,
            endPadding + margin.right,
            initialPadding.bottom
        )
        return insets
    }

    override fun f(file: File) {
        val handlers = target as ArrayList<ModelManager.a_2>
        // Layout: 4-byte little-endian JSON length, JSON map of tensor shapes, then the float data in key order
        var metaConfig: HashMap<String, f4.a_2>? = null
        // Parsing is skipped when n4.a_2.b returns true for f4.d_2, which leaves metaConfig null
        // so no model is built.
        if (!n4.a_2.b(f4.d_2::class.java)) {
            try {
                val inputStream: InputStream = FileInputStream(file)
                // available() is taken as the total file size, and the whole file is read into
                // memory at once.
                val dataSize = inputStream.available()
                val dataStream = DataInputStream(inputStream)
                val buffer = ByteArray(dataSize)
                dataStream.readFully(buffer)
                dataStream.close()
                // Files shorter than 4 bytes, or too short to hold the declared JSON, leave
                // metaConfig null.
                if (dataSize >= 4) {
                    val headerBuffer = ByteBuffer.wrap(buffer, 0, 4)
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val keyLength = headerBuffer.int
                    // Tensor data starts right after the header and JSON; for example, a keyLength
                    // of 20 puts the first float at offset 24.
                    var bufferOffset = keyLength + 4
                    if (dataSize >= bufferOffset) {
                        val jsonStr = String(buffer, 4, keyLength, Charsets.UTF_8)
                        val json = JSONObject(jsonStr)
                        val keys = json.names()
                        val length = keys.length()
                        val keysArray = arrayOfNulls<String>(length)
                        for (idx in 0 until length) {
                            keysArray[idx] = keys.getString(idx)
                        }
                        // Sorting makes the order of the data blocks follow the sorted key names
                        // rather than the order of the JSON object.
                        if (length > 1) {
                            Arrays.sort(keysArray)
                        }
                        val result = HashMap<String, f4.a_2>()
                        var complete = true
                        for (idx in 0 until length) {
                            val key = keysArray[idx]
                            if (key != null) {
                                val shapeJson = json.getJSONArray(key)
                                val shapeSize = shapeJson.length()
                                val shape = IntArray(shapeSize)
                                // The element count is the product of the dimensions; for example,
                                // shape [2, 3] gives 6 floats, which take 24 bytes.
                                var numel = 1
                                for (dimIdx in 0 until shapeSize) {
                                    shape[dimIdx] = shapeJson.getInt(dimIdx)
                                    numel *= shape[dimIdx]
                                }
                                val numBytes = numel * 4
                                val end = bufferOffset + numBytes
                                // One truncated tensor abandons the whole map, not just that key.
                                if (end > dataSize) {
                                    complete = false
                                    break
                                }
                                val floatBuffer = ByteBuffer.wrap(buffer, bufferOffset, numBytes)
                                floatBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val floatArray = f4.a_2(shape)
                                floatBuffer.asFloatBuffer().get(floatArray.c, 0, numel)
                                result[key] = floatArray
                                bufferOffset = end
                            }
                        }
                        if (complete) {
                            metaConfig = result
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                n4.a_2.a(f4.d_2::class.java, e)
            }
        }
        var modelData: HashMap<String, f4.a_2>? = null
        if (metaConfig != null) {
            val convertedMap = HashMap<String, f4.a_2>()
            // The rename table is the static m of com.facebook.appevents.ml.a_2, and it is read
            // only when the n4.a_2.b check allows it.
            val keysMap: Map<*, *>? = if (!n4.a_2.b(com.facebook.appevents.ml.a_2::class.java)) {
                try {
                    com.facebook.appevents.ml.a_2.m
                } catch (e: Throwable) {
                    n4.a_2.a(com.facebook.appevents.ml.a_2::class.java, e)
                    null
                }
            } else {
                null
            }
            var complete = true
            // Keys listed in the table are renamed to their mapped value and other keys pass
            // through unchanged; a key that maps to null discards the whole converted map.
            for ((key, value) in metaConfig) {
                var matchedKey = key
                if (keysMap!!.containsKey(key)) {
                    val mapped = keysMap[key] as String?
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    matchedKey = mapped
                }
                convertedMap[matchedKey] = value
            }
            if (complete) {
                modelData = convertedMap
            }
        }
        var localModel: com.facebook.appevents.ml.a_2? = null
        if (modelData != null) {
            // If the constructor throws, the model stays null and no handler is processed.
            try {
                localModel = com.facebook.appevents.ml.a_2(modelData)
            } catch (e: Exception) {
                localModel = null
            }
        }
        if (localModel != null) {
            for (handler in handlers) {
                // Each handler's rule file is named from its a and d fields; for example, a "x"
                // and d "y" give "x_y_rule" in the f4.d_2.a() directory.
                val prefix = "${handler.a}_"
                val finalFileName = prefix + "${handler.d}_rule"
                val downloader = CallbackAdapter(handler, localModel)
                val dir = File(f4.d_2.a(), finalFileName)
                val url = handler.c
                // A download starts only when the handler has a url and the file is absent.
                // Otherwise the adapter is called directly, even with a missing file when url is
                // null.
                if (url != null && !dir.exists()) {
                    e4.f_2(url, dir, downloader).execute()
                    continue
                }
                downloader.f(dir)
            }
        }
    }

    override fun onServiceConnected(value: Any?) {
        val list = value as List<*>?
        val fragment = target as HomeFragment
        // A non-null list triggers the report even when it is empty; a null list does nothing.
        if (list != null) {
            fragment.reportTabView(kotlin.collections.i_2.k("D08_RA==", "PC33ayr7"))
        }
    }

    /**
     * The checked value is ignored, so any toggle refreshes the controller.
     */
    override fun onCheckedChanged(checked: Boolean) {
        (target as ReaderImg2PDFConvertActivity).getController().update()
    }

    /**
     * Forwards the action to the binding's action button through performClick, so that button's
     * own click handler does the work.
     */
    override fun onAction() {
        kotlin.collections.i_2.k("C3UPcztyMXAAaTxuJ0sQRydvI3A=", "lB9mSxFO")
        (target as ViewSubscriptionSkuGroupBinding).actionButton.performClick()
    }

    override fun invoke(listener: androidx.media3.common.u_2) {
        // kind 5 calls n with the o field of a W_2 target; every other kind calls a with the
        // target cast to F_2.
        when (kind) {
            5 -> {
                listener.n((target as W_2).o)
            }
            else -> {
                listener.a(target as F_2)
            }
        }
    }

    override fun onBitmapLoaded(item: FileListItem, bitmap: Bitmap?, fromCache: Boolean) {
        val fragment = target as ImagePreviewFragment
        try {
            val binding = fragment.binding!!
            // The finishing check runs only when the preview's context is an Activity; other
            // contexts go straight to loading.
            if ((binding as FragmentImagePreviewBinding).previewImage.context is Activity) {
                val currentBinding = fragment.binding!!
                val context = (currentBinding as FragmentImagePreviewBinding).previewImage.context
                if ((context as Activity).isFinishingOrDestroyed()) {
                    return
                }
            }
            // A null binding makes !! throw NullPointerException, which the catch below prints
            // instead of propagating.
            val strokeBinding = fragment.binding!!
            (strokeBinding as FragmentImagePreviewBinding).previewImage.setStrokeColor(null)
            fragment.showLoading()
            // The LoadListener and z are set on the request before D receives previewImage.
            val request = com.bumptech.glide.b.c(fragment.l()).f(fragment).l(bitmap)
                .m(800, 800) as com.bumptech.glide.d_2<Drawable>
            request.G(ImagePreviewFragment.LoadListener(fragment))
            request.z = J2.c_2.b()
            val targetBinding = fragment.binding!!
            request.D((targetBinding as FragmentImagePreviewBinding).previewImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTouch(event: MotionEvent?) {
        val activity = target as AIChatActivity
        // Every touch posts another delayed run without removing earlier ones, so rapid touches
        // can run pendingTask several times.
        activity.uiHandler.postDelayed(activity.pendingTask, 200L)
    }

    override fun then(task: Task<CrashlyticsReportWithSessionId>): Boolean {
        val z: Boolean
        // A successful task returns true even when the report file cannot be deleted; only a
        // failed task returns false.
        if (task.isSuccessful) {
            val report = task.result
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file = report.reportFile
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                file.path
            }
            z = true
        } else {
            task.exception
            z = false
        }
        return z
    }
}
