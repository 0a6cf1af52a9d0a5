/*
 * Runs one back-facing camera through the android.hardware.Camera API and feeds its preview frames
 * to a listener. Lifecycle and surface callbacks set `active` and call startPreview or
 * stopPreview. Each of those posts a Runnable on `handler` that starts a new InvokeThread running
 * a CameraAction, passing the previous frameProcessor along. openCamera picks the camera, and
 * configureParameters applies orientation, sizes, focus, flash and preview format. onPreviewFrame
 * hands each frame on and returns the buffer, tap-to-focus builds metering areas, and
 * releaseCamera tears the camera down step by step.
 */
package pdf.pdfreader.viewer.editor.free.camera.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Handler
import android.util.Size
import androidx.lifecycle.LifecycleCoroutineScope
import camerasize.FrameSize
import app.camera.CameraHelper
import camerautil.FrameSizeComparator
import camerautil.FrameSizeOrder
import app.camera.PictureSizeComparator
import camerautil.PictureSizeOrder
import camerazoom.ZoomState
import com.google.android.play.core.assetpacks.l0_2
import java.io.File
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraSurfaceView
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import app.task.InvokeThread
import timeout.CaptureTimeoutTask

class CameraPreviewController(
    val activity: Activity,
    val lifecycleOwner: LifecycleCoroutineScope,
    val cameraSurfaceListener: CameraSurfaceListener
) : CameraView.Listener, CameraView.SurfaceChangeListener, Camera.PreviewCallback {
    /**
     * Set true only in onPreviewFrame, once a frame arrives while previewing; isReady requires it.
     */
    var previewReady = false
    @Volatile
    var camera: Camera? = null
    /**
     * Index of the opened camera from openCamera, or null when none opened; toFocusRect uses it to
     * undo display rotation.
     */
    var cameraId: Int? = null
    @Volatile
    var previewing = false
    var cameraView: CameraView? = null
    var previewSize: FrameSize? = null
    var outputSize: FrameSize? = null
    var captureSize: FrameSize? = null
    /**
     * Set by onResume and onSurfaceAvailable and cleared by onPause; startPreview does nothing
     * while it is false.
     */
    var active = false
    /**
     * Bound to the Looper of the thread that builds this controller, so posted start, stop and
     * focus-reset runnables run there.
     */
    val handler = Handler()
    var dispatchRunnable: Runnable? = null

    var pendingStart: Runnable? = null
    var pendingStop: Runnable? = null
    var focusResetTask: FocusResetTask? = null
    var job: Job? = null
    var displayRotation = 0
    /**
     * Three states: null lets both the first start and the first stop through, true blocks repeat
     * starts, false blocks repeat stops.
     */
    var startRequested: Boolean? = null
    /**
     * Latest worker thread; each new CameraAction receives the one before it.
     */
    var frameProcessor: InvokeThread? = null
    /**
     * Kept apart from the camera so configureParameters can reapply it after the camera is
     * reopened.
     */
    var flashOn = false
    /**
     * True only when configureParameters chose the second of its three candidate focus modes.
     */
    var focusContinuous = false
    var lastFrameTime = 0L
    val zoomState = ZoomState().apply { zoomLevel = 1f }
    val surfaceListeners = ArrayList<SurfaceViewListener>()
    var frameListener: FrameListener? = null
    /** The timeout of the capture under way, removed when its picture arrives. */
    var captureTimeoutRunnable: CaptureTimeoutTask? = null

    /** Whether a picture is being taken; the scan camera clears it once the photo is handled. */
    var captureBusy = false

    fun setBusy(busy: Boolean) {
        captureBusy = busy
    }

    interface FrameListener {
        /**
         * onPreviewFrame ignores the returned Boolean.
         */
        fun onFrame(data: ByteArray, size: FrameSize): Boolean
    }

    interface SurfaceViewListener {
        fun attachSurfaceView(surfaceView: CameraSurfaceView)
    }

    interface CameraSurfaceListener : SurfaceViewListener

    /**
     * Clearing active first makes later startPreview calls return until onResume or
     * onSurfaceAvailable sets it again.
     */
    override fun onPause() {
        active = false
        stopPreview()
    }

    override fun onResume() {
        active = true
        // Resets the stop record so startPreview's guard lets this start through.
        startRequested = false
        startPreview()
    }

    /**
     * x and y are fractions of the view (0..1), turned into camera areas by toFocusRect; nothing
     * happens without an open camera.
     */
    override fun focusOnPoint(x: Float, y: Float, viewHolder: CameraView) {
        if (camera==null) return
        try {
            // Remove any pending focus reset task
            focusResetTask?.let { handler.removeCallbacks(it) }

            // Stops any focus sweep in progress before new areas and mode are written.
            camera?.cancelAutoFocus()
            val parms = camera!!.getParameters()

            // Takes the first of two candidate focus modes the device supports; if neither is
            // supported the mode is left as it was.
            if (parms.supportedFocusModes.contains(i_2.k("", ""))) {
                parms.focusMode = i_2.k("", "")
            } else if (parms.supportedFocusModes.contains(i_2.k("", ""))) {
                parms.focusMode = i_2.k("", "")
            }

            // Areas are set only when the device accepts at least one; 1000 is the highest weight
            // Camera.Area allows.
            if (parms.maxNumFocusAreas > 0) {
                val rect = toFocusRect(x, y)
                parms.focusAreas = listOf(
                    Camera.Area(
                        rect,
                        1000
                    )
                )
            }
            if (parms.maxNumMeteringAreas > 0) {
                val rect = toFocusRect(x, y)
                parms.meteringAreas = listOf(
                    Camera.Area(
                        rect,
                        1000
                    )
                )
            }
            camera?.setParameters(parms)

            // The same flag goes to the reset task and the autofocus callback, so each can see
            // whether the other already ran.
            val focusCompleted = Ref.BooleanRef()
            val currentFocusTask = FocusResetTask(
                5, this,
                focusCompleted, viewHolder)
            focusResetTask = currentFocusTask
            // The reset fires after 3000 ms unless a later tap or releaseCamera removes it first.
            handler.postDelayed(focusResetTask!!, 3000)

            camera?.autoFocus(
                CameraAutoFocusCallback(
                    focusCompleted,
                    viewHolder, this@CameraPreviewController
                )
            )
        } catch (e: Exception) {
            // Any failure from the camera calls, such as a rejected setParameters, is swallowed
            // and the tap has no effect.
            i_2.k("", "")
        }
    }

    override fun setZoom(zoom: Float) {
        val localCamera = camera ?: return
        // Maps the view zoom to the value ZoomState applies: zoom 1 gives 0, 1.5 gives 1, 2 gives
        // 2.
        val adjustedZoom = (zoom - 1f) * 2
        zoomState.applyZoom(localCamera, adjustedZoom)
    }

    override fun onSurfaceChanged(view: CameraSurfaceView, width: Int, height: Int) {
        cameraSurfaceListener.attachSurfaceView(view)
        // The constructor's listener is told first, then every registered listener in insertion
        // order.
        surfaceListeners.forEach { listener ->
            listener.attachSurfaceView(view)
        }
    }

    override fun onSurfaceAvailable() {
        // Skips the start when onResume already made the controller active, so one resume does not
        // start twice.
        if (active) return
        active = true
        startPreview()
    }

    // Maps a normalized point to a focus area in the camera's -1000..1000 coordinate space.
    fun toFocusRect(x: Float, y: Float): Rect {
        val vWidth = 2000
        val vHeight = 2000
        // Example: x=1, y=0 gives centre (1000, -1000); with the half-width of 50 below, left 950
        // and right 1050 clamp to 950..1000, top -1050 and bottom -950 clamp to -1000..-950.
        val centerX = (x * vWidth - vWidth / 2f).toInt()
        val centerY = (y * vHeight - vHeight / 2f).toInt()
        val sH = 1000
        val sW = 100
        val scale: Float = 1.0f * sW
        val dx = scale.toInt() / 2
        var left: Int
        left = centerX - dx
        left = if (left > sH) sH else if (left < -sH) -sH else left
        var top: Int
        top = centerY - dx
        top = if (top > sH) sH else if (top < -sH) -sH else top
        var right: Int
        right = centerX + dx
        right = if (right > sH) sH else if (right < -sH) -sH else right
        var bottom: Int
        bottom = centerY + dx
        bottom = if (bottom > sH) sH else if (bottom < -sH) -sH else bottom
        val rectF = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )
        // Rotates about the origin by minus the display orientation; mapRect stores the bounding
        // box of the rotated rectangle.
        cameraId?.let {
            val m = Matrix()
            m.setRotate(
                -CameraHelper.getDisplayOrientation(activity, it).toFloat(),
                0f,
                0f
            )
            m.mapRect(rectF)
        }
        // Corners are rounded through l0_2.round into an integer Rect.
        return Rect(
            l0_2.round(rectF.left),
            l0_2.round(rectF.top),
            l0_2.round(rectF.right),
            l0_2.round(rectF.bottom)
        )
    }

    fun isReady(): Boolean {
        i_2.k("", "")
        // True only after the camera is open, every size is set and at least one frame has
        // arrived.
        return camera != null && cameraId != null && previewSize != null && outputSize != null && captureSize != null && previewReady
    }

    fun startPreview() {
        // A destroyed or finishing activity, or an inactive controller, never starts the camera.
        if (activity.isDestroyed || activity.isFinishing || !active) return
        if (startRequested==true) return
        startRequested = true
        // A start posted but not yet run is dropped, so quick repeats collapse into one worker.
        pendingStart?.let { handler.removeCallbacks(it) }
        pendingStart = Runnable {
            // kind 2 of app.airesult's merged action runnable, copied; that dispatcher stays out of the build.
            val controller = this
            val activeFrameProcessor = controller.frameProcessor
            val block = CameraAction(
                0,
                activeFrameProcessor,
                controller
            )
            val thread = InvokeThread(block)
            thread.start()
            controller.frameProcessor = thread
        }.also { handler.post(it) }
    }

    /**
     * Unlike startPreview it does not check `active`, so onPause can still stop after clearing it.
     */
    fun stopPreview() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (startRequested==false) return
        startRequested = false

        pendingStop?.let { handler.removeCallbacks(it) }
        pendingStop = Runnable {
            val target = this
            val previous = target.frameProcessor
            val thread = InvokeThread(CameraAction(2, previous, target))
            thread.start()
            target.frameProcessor = thread
        }.also { handler.post(it) }
    }

    /**
     * Copies previewSize into an android.util.Size; null until previewSize is set.
     */
    fun getPreviewSize(): Size? {
        val size = previewSize ?: return null
        return Size(size.width, size.height)
    }

    /**
     * Opens the first back-facing camera in index order; if none exists or opening throws, both
     * fields end up null.
     */
    fun openCamera() {
        if (activity.isFinishing || activity.isDestroyed) return

        try {
            val count = Camera.getNumberOfCameras()
            val info = Camera.CameraInfo()
            for (i in 0 until count) {
                Camera.getCameraInfo(i, info)
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i
                    camera = Camera.open(i)
                    // Returning here skips the reset below that clears the fields.
                    return
                }
            }
        } catch (e: Exception) {
            i_2.k("", "")
        }

        cameraId = null
        camera = null
    }

    /**
     * Returns silently unless camera, cameraId and previewSize are all set; every change goes into
     * one Parameters object, written once at the end.
     */
    fun configureParameters() {
        val localCamera = camera ?: return
        val parameters = localCamera.parameters
        val id = cameraId ?: return
        val previewSizeRef = previewSize ?: return

        localCamera.setDisplayOrientation(CameraHelper.getDisplayOrientation(activity, id))
        parameters.setPreviewSize(previewSizeRef.width, previewSizeRef.height)

        val supportedSizes = localCamera.parameters.supportedPictureSizes
        val candidates = ArrayList<FrameSize>()
        for (size in supportedSizes) {
            // Keeps only picture sizes with at least 1920*1080 = 2,073,600 pixels.
            if (size.width * size.height >= 1920 * 1080) {
                candidates.add(FrameSize(size.width, size.height))
            }
        }
        candidates.sortWith(FrameSizeComparator(FrameSizeOrder(0), 0))
        val previewRatio = previewSizeRef.aspectRatio()
        // Prefers the first sorted candidate whose aspect ratio is within 0.01 of the preview's.
        // Otherwise it takes the first candidate, then the first of all supported sizes after
        // sorting, then CameraHelper.defaultSize.
        val picSize = candidates.firstOrNull { abs(previewRatio - it.aspectRatio()) < 0.01 }
                        ?: if (candidates.isNotEmpty()) {
                            candidates.first()
                        } else {
                            supportedSizes.sortWith(PictureSizeComparator(PictureSizeOrder(0)))
                            if (supportedSizes.isNotEmpty()) {
                                val size = supportedSizes.first()
                                FrameSize(size.width, size.height)
                            } else {
                                CameraHelper.defaultSize
                            }
                        }

        parameters.setPictureSize(picSize.width, picSize.height)
        captureSize = picSize
        val availableFocusModes = parameters.supportedFocusModes
        if (!availableFocusModes.isNullOrEmpty()) {
            // The when takes the first supported of three candidate modes in order; if none match,
            // the focus mode is left unchanged.
            when {
                parameters.supportedFocusModes.contains(i_2.k("", "")) -> {
                    parameters.focusMode = i_2.k("", "")
                    focusContinuous = false
                }
                parameters.supportedFocusModes.contains(i_2.k("", "")) -> {
                    parameters.focusMode = i_2.k("", "")
                    focusContinuous = true
                }
                parameters.supportedFocusModes.contains(i_2.k("", "")) -> {
                    parameters.focusMode = i_2.k("", "")
                    focusContinuous = false
                }
            }
        }

        val availableFlashModes = parameters.supportedFlashModes
        if (!availableFlashModes.isNullOrEmpty()) {
            // With flash on, the first supported of two modes is used; with it off, one mode is
            // set only if supported.
            if (flashOn) {
                when {
                    parameters.supportedFlashModes.contains(i_2.k("", "")) -> {
                        parameters.flashMode = i_2.k("", "")
                    }
                    parameters.supportedFlashModes.contains(i_2.k("", "")) -> {
                        parameters.flashMode = i_2.k("", "")
                    }
                }
            } else {
                if (parameters.supportedFlashModes.contains(i_2.k("", ""))) {
                    parameters.flashMode = i_2.k("", "")
                }
            }
        }

        // NV21 is preferred; otherwise the first supported format is used, and NV21 again if the
        // list is empty.
        val format = parameters.supportedPreviewFormats.firstOrNull {
            it == ImageFormat.NV21
        } ?: parameters.supportedPreviewFormats.firstOrNull() ?: ImageFormat.NV21
        parameters.previewFormat = format
        // setParameters throws a RuntimeException when the device rejects a value, and nothing
        // here catches it.
        localCamera.parameters = parameters
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // Frames arriving before previewing is set, or after release, are dropped, and their
        // buffer is not returned.
        if (!previewing || this.camera == null) return

        previewReady = true
        val currentFrameListener = frameListener
        val size = previewSize
        if (data != null && camera != null && currentFrameListener != null && size != null) {
            currentFrameListener.onFrame(data, size)
        }

        try {
            // Checked again because releaseCamera may have run while the listener handled the
            // frame.
            if (!previewing || this.camera == null) return
            // Returns the buffer through addCallbackBuffer so the camera can reuse it; without
            // this, buffered preview stops once its queue is empty.
            camera?.addCallbackBuffer(data)
        } catch (e: Throwable) {
            i_2.k("", "")
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        try {
            // Stored before the camera check, so a choice made with no camera open is applied
            // later by configureParameters.
            flashOn = enabled
            val localCamera = camera ?: return
            val params = localCamera.parameters
            val availableFlashModes = params.supportedFlashModes
            if (!availableFlashModes.isNullOrEmpty()) {
                if (flashOn) {
                    when {
                        params.supportedFlashModes.contains(i_2.k("", "")) -> params.flashMode = i_2.k("", "")
                        params.supportedFlashModes.contains(i_2.k("", "")) -> params.flashMode = i_2.k("", "")
                    }
                } else {
                    if (params.supportedFlashModes.contains(i_2.k("", ""))) params.flashMode = i_2.k("", "")
                }
            }
            localCamera.parameters = params
        } catch (e: Throwable) {
            i_2.k("", "")
        }
    }

    fun releaseCamera() {
        // Cleared first so onPreviewFrame drops frames that arrive during teardown.
        previewing = false

        // Each step has its own try, so one failing call does not skip the later steps or the
        // final release.
        try {
            camera?.setPreviewCallbackWithBuffer(null)
        } catch (e: Throwable) {
            i_2.k("", "")
        }

        try {
            val params = camera?.parameters
            if (params != null && !params.supportedFlashModes.isNullOrEmpty()) {
                if (params.supportedFlashModes?.contains(i_2.k("", "")) == true) {
                    params.flashMode = i_2.k("", "")
                    camera?.parameters = params
                }
            }
        } catch (e: Throwable) {
            i_2.k("", "")
        }

        try {
            camera?.stopPreview()
        } catch (e: Throwable) {
            i_2.k("", "")
        }
        try {
            focusResetTask?.let { handler.removeCallbacks(it) }
            try {
                camera?.release()
                // Both fields are cleared only if release returned normally.
                camera = null
                cameraId = null
            } catch (e: Throwable) {
                i_2.k("", "")
            }
        } catch (e: Throwable) {
            i_2.k("", "")
        }
    }

    /**
     * Runs on Dispatchers.Default and returns a new filtered bitmap; a 90-degree angle swaps width
     * and height.
     */
    suspend fun rotateBitmap(source: Bitmap, angle: Float): Bitmap = withContext(Dispatchers.Default) {
        val matrix = Matrix()
        matrix.postRotate(angle)
        Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Creates missing parent directories and marks the file for deletion when the JVM exits.
     * createNewFile's false result for an existing file is ignored, so the File is returned either
     * way.
     */
    fun createFileWithParents(path: String): File {
        val f = File(path)
        if (f.parentFile?.exists() == false) {
            f.parentFile?.mkdirs()
        }
        f.deleteOnExit()
        f.createNewFile()
        return f
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        init {
            i_2.k("", "")
        }
    }
}
