/*
 * Runs a camera scan screen: it opens and lays out a camera preview through a lazily built
 * CameraPreviewController, turns the on-screen controls to follow the device, and takes pictures.
 * onCreate sets up the shutter sound and the accelerometer and magnetic sensors, then calls
 * setupCameraView, whose posted layoutCameraPreview sizes the controller and starts a
 * CameraOpenTask on an InvokeThread. Permission work flows from onResume and
 * onRequestPermissionsResult through isShowHelpCard, requestMissingPermissions and
 * showPermissionDialog, with analytics for each key written once through
 * AppSettings.cameraPermissionLog. Subclasses supply the views through open properties and react
 * through empty hooks such as onPhotoTaken, which accept feeds with lastPhotoPath. onStart and
 * onStop start and stop the preview, and finish and onDestroy release the camera.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.analytics.EventLogger
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Vibrator
import android.util.Size
import android.view.View
import androidx.core.content.ContextCompat
import app.callback3.IntCallback
import app.camera.CameraHelper
import delegate.OrientationHelperProvider
import delegate.PreviewLayoutListener
import dialog.CameraPermissionDialog
import display.DisplayUtils
import java.lang.ref.Reference
import kotlin.jvm.internal.Ref
import app.task.InvokeThread
import camerasize.FrameSize
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraOpenTask
import orientation.BaseDebugFragment
import orientation.OrientationHelper
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController
import pdf.pdfreader.viewer.editor.free.camera.camera.PictureTakenCallback
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraSurfaceView
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.SoundHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import permission.ConfigChecker
import app.prefs.AppSettings
import provider.ControllerProvider
import sensor.DeviceOrientationListener
import screen.ScreenUtils
import task.DelayedCameraTask
import timeout.CaptureTimeoutTask
import tools.LogTags
import app.ads2.IntentUtils
import app.ads2.PendingTask
import app.ads2.ToastHelper

/**
 * Subclasses must override the view properties (layoutTarget, cameraView, anchorView and others),
 * because each defaults to null and every method that uses them does nothing while they are null.
 */
abstract class BaseScanCameraActivity : ToolsBaseActivity(), CameraPreviewController.CameraSurfaceListener, SensorEventListener,
    BaseDebugFragment, IntCallback {

    companion object {
        const val SCAN_MODE_DEFAULT: Int = 0
    }

    /**
     * Last orientation in degrees given to onDeviceRotated; takePicture passes it on to
     * PictureTakenCallback.
     */
    var mRotation: Int = 0
    var soundHelper: SoundHelper? = null
    var rotationAnimator: ValueAnimator? = null
    var slideAnimator: ValueAnimator? = null
    @JvmField
    var previewSize: Size? = null
    /**
     * Set by updatePreviewLayout; nothing in this class clears it.
     */
    var previewSizeChanged: Boolean = false
    /** Set once the overlay has been fitted to the preview (the crop layout listener's last step). */
    @JvmField
    var scanReady: Boolean = false
    /**
     * Added to cameraView in onCreate, then removed and nulled in onDestroy, so the view holds no
     * reference to a dead activity.
     */
    var cropLayoutChangeListener: CropLayoutChangeListener? = null
    /**
     * True while a needed permission is missing; isShowHelpCard clears it and rebuilds the preview
     * once everything is granted.
     */
    var waitingForPermission: Boolean = false
    /** Set once the camera's first opening was started (TaskRunnable kind 4). */
    var cameraInitialized: Boolean = false

    // 0: system prompt, 1: first in-app request, 2: second in-app request
    var permissionRequestSource: Int = 0
    /**
     * Time of the last permission result; onResume ignores permissions for 600 ms after it, so the
     * resume that follows the system prompt does not ask again at once.
     */
    var permissionResultTime: Long = 0
    /**
     * Set when a denied permission can no longer show a rationale; showPermissionDialog then opens
     * the dialog in mode 1 and logs event kind 3.
     */
    var permissionPermanentlyDenied: Boolean = false
    var captureInProgress: Boolean = false
    var showAnimator: ValueAnimator? = null
    /**
     * Cancelled and cleared in both onResume and onDestroy.
     */
    var pendingTask: PendingTask? = null
    var hideAnimator: ValueAnimator? = null
    var permissionDialog: CameraPermissionDialog? = null
    var pulseAnimator: ObjectAnimator? = null
    var sensorManager: SensorManager? = null
    var vibrator: Vibrator? = null
    /**
     * getCameraController forces this delegate, so every caller shares one controller instance.
     */
    val cameraControllerDelegate: Lazy<Any?> = lazy(ControllerProvider(this, 17))
    /**
     * Set to false in onCreate when the device has no magnetic field sensor.
     */
    var canScanOrientation: Boolean = true
    val orientationHelperDelegate: Lazy<Any?> = lazy(OrientationHelperProvider(this, 18))
    /**
     * onSensorChanged refills these four arrays on each event: a 3x3 rotation matrix, three
     * orientation angles, and the latest accelerometer and magnetic readings.
     */
    val rotationMatrix: FloatArray = FloatArray(9)
    val orientationValues: FloatArray = FloatArray(3)
    val accelerometerValues: FloatArray = FloatArray(3)
    val magneticValues: FloatArray = FloatArray(3)
    /**
     * While false, isShowHelpCard treats the two extra permissions as granted and
     * requestMissingPermissions never asks for them.
     */
    var permissionTag: Boolean = true
    val permissionSourceFirst: Int = 1
    val permissionSourceSecond: Int = 2
    /**
     * Request code that onRequestPermissionsResult matches; results carrying any other code are
     * ignored.
     */
    val permissionRequestCode: Int = 200
    /**
     * Posted 500 ms after each permission request, and removed when the result arrives or in
     * onDestroy.
     */
    val permissionTimeoutTask: PermissionTimeoutTask = PermissionTimeoutTask(this, 2)
    /**
     * Written by takePicture before capture and read by accept, which hands it to onPhotoTaken.
     */
    var lastPhotoPath: String = ""

    /**
     * Shows a toast just below anchorView: with the anchor at window y 300 and a 60 px status bar,
     * the offset is 240 plus dp37. An anchor above the status bar gives -1, and no anchor gives 0.
     */
    fun showTip(message: String) {
        val anchorView2: View? = anchorView
        var offsetStartY: Int
        if (anchorView2 != null) {
            val location = IntArray(2)
            anchorView2.getLocationInWindow(location)
            val statusBarHeightAlpha: Int = location.get(1) - ScreenUtils.getStatusBarHeight(this)
            if (statusBarHeightAlpha < 0) {
                offsetStartY = -1
            } else {
                offsetStartY =
                    (resources.getDimension(R.dimen.dp37) + statusBarHeightAlpha).toInt()
            }
        } else {
            offsetStartY = 0
        }
        ToastHelper.showToastAtOffset(this, message, false, null, offsetStartY)
    }

    /**
     * Checks the camera grant and, only before Android 11 with permissionTag set, two more
     * permissions. All granted after a wait rebuilds the preview; anything missing starts a new
     * request.
     */
    fun isShowHelpCard() {
        val cameraGranted = ContextExtensions.hasCameraPermission(this)
        val checkPermissionsEnabled2 = IntentUtils.isAndroid11OrLater() || !permissionTag ||
                (ContextCompat.checkSelfPermission(
                    this,
                    kotlin.collections.i_2.k("UG42chdpPC5HZRVtW3NFaT5uRlciSQRFFEVpVAFSAUF9XwFUN1IZR0U=", "kv1RxXqJ")
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    kotlin.collections.i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfCVgdRRZOckwLU2RPB0ErRQ==", "CPVVLID3")
                ) == PackageManager.PERMISSION_GRANTED)
        if (cameraGranted && checkPermissionsEnabled2 && waitingForPermission) {
            waitingForPermission = false
            // The preview is stopped before setupCameraView posts a new layoutCameraPreview, which
            // opens the camera again through a fresh CameraOpenTask.
            getCameraController().stopPreview()
            setupCameraView()
            val cameraView2 = cameraView
            // DelayedCameraTask runs 300 ms later, after the layout posted by setupCameraView has
            // had its turn.
            cameraView2?.postDelayed(DelayedCameraTask(this, 27), 300L)
        }
        // Runs on every call with a grant missing, so each resume that reaches here makes a new
        // request.
        if (!cameraGranted || !checkPermissionsEnabled2) {
            waitingForPermission = true
            requestMissingPermissions()
        }
    }

    open fun onSensorOrientation() {}

    open fun onPreviewReady()/* no state change. */ {}

    open fun onPhotoTaken(path: String) {}

    open val gridView: CameraGridView? = null

    /**
     * The first call builds the controller through ControllerProvider, and later calls return the
     * same object; the cast throws if the provider yields another type.
     */
    fun getCameraController(): CameraPreviewController {
        return cameraControllerDelegate.value as CameraPreviewController
    }

    open val cameraView: CameraView? = null

    open val overlayView: View? = null

    open val cameraActivityClass: Class<*>? = null

    /**
     * Turns every view in rotatableViews together to counter the device orientation, and slides
     * rotatableView between its portrait and landscape placement. Nothing happens once the
     * activity is finishing.
     */
    final override fun onDeviceRotated(orientation: Int) {
        var isPortrait = false
        if (!isFinishing) {
            mRotation = orientation
            onRotationStart()
            val list: List<View>? = rotatableViews
            if (list != null && list.isNotEmpty()) {
                val it = list.iterator()
                while (it.hasNext()) {
                    // Any running view animation is cleared, so only the ValueAnimator below
                    // changes the rotation.
                    it.next().clearAnimation()
                }
                val startRotation = list[0].rotation
                // The first view's rotation stands for the whole list and is brought into 0..360,
                // so -90 becomes 270.
                var startRotation2 = startRotation % 360.0f
                if (startRotation2 < 0.0f) {
                    startRotation2 += 360.0f
                }
                val endRotation = Ref.FloatRef()
                // Orientation 90 gives a target of 270, and orientation 0 gives 0.
                endRotation.element = (360.0f - orientation) % 360.0f
                // Turn the short way round
                if (Math.abs(endRotation.element - startRotation2) > 180.0f) {
                    // Example: start 10 and target 270 differ by 260, and the target is larger, so
                    // it becomes -90, a 100 degree turn instead of 260.
                    val element = endRotation.element
                    endRotation.element = element + if (element > startRotation2) -360.0f else 360.0f
                }
                val runningAnimator = rotationAnimator
                // A rotation still running is cancelled, so two animators never write to the same
                // views.
                if (runningAnimator != null && runningAnimator.isRunning) {
                    rotationAnimator?.cancel()
                }
                rotationAnimator = ValueAnimator.ofFloat(startRotation2, endRotation.element)
                rotationAnimator?.addUpdateListener(
                    ViewRotationListener(
                        list,
                        this,
                        endRotation
                    )
                )
                rotationAnimator?.start()
            }

            val target = rotatableView
            if (target != null) {
                // Half the gap between width and height; for a 400x100 view this is 150 px.
                val offsetX = (target.measuredWidth - target.measuredHeight) / 2.0f
                if (orientation == 0 || orientation == 180) {
                    isPortrait = true
                }
                val runningAnimator = slideAnimator
                if (runningAnimator != null && runningAnimator.isRunning) {
                    slideAnimator?.cancel()
                }
                // Portrait (0 or 180) animates 1 to 0, and landscape animates 0 to 1, and
                // SlideTranslationListener maps that fraction onto offsetX.
                slideAnimator = if (isPortrait) {
                    ValueAnimator.ofFloat(1.0f, 0.0f)
                } else {
                    ValueAnimator.ofFloat(0.0f, 1.0f)
                }
                slideAnimator?.addUpdateListener(
                    SlideTranslationListener(
                        this,
                        isPortrait,
                        target,
                        offsetX
                    )
                )
                slideAnimator?.start()
            }
        }
    }

    open val scanType: String? = null

    open val anchorView: View? = null

    open val rotatableView: View? = null

    open val secondaryView: View? = null

    open val rotatableViews: List<View>? = null

    open val layoutTarget: View? = null

    /**
     * The code is ignored, and the last path from takePicture always goes to onPhotoTaken;
     * takePicture calls this when capture throws and hands this activity to PictureTakenCallback.
     */
    final override fun accept(code: Int) {
        onPhotoTaken(lastPhotoPath)
    }

    open val keyframeView: View? = null

    open fun onPermissionGranted()/* no state change. */ {}

    /**
     * Fades secondaryView from 1 to 0 over 200 ms and hides rotatableView at the end through
     * HideAnimatorListener. A hide already running makes this a no-op, and a running show is
     * cancelled first.
     */
    fun hideOverlay() {
        val runningHide = hideAnimator
        if (runningHide != null && runningHide.isRunning) {
            return
        }
        val view: View? = rotatableView
        if (view != null) {
            val secondary: View? = secondaryView
            if (secondary != null) {
                val runningShow = showAnimator
                if (runningShow != null && runningShow.isRunning) {
                    showAnimator?.cancel()
                }
                hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                hideAnimator?.duration = 200L
                hideAnimator?.addUpdateListener(HideUpdateListener(secondary, this))
                hideAnimator?.addListener(HideAnimatorListener(view))
                hideAnimator?.start()
                onHideStarted()
            }
        }
    }

    /** Lays the camera preview out over [target], [anchor] giving the height (moved from app.dispatch5.TaskRunnable kind 4). */
    fun layoutCameraPreview(cameraViewArg: CameraView, target: View, anchor: View) {
        val baseScanCameraActivity = this
        // Marked before the camera opens, so the flag holds even if CameraOpenTask later fails.
        baseScanCameraActivity.cameraInitialized = true
        val cameraController: CameraPreviewController = baseScanCameraActivity.getCameraController()
        val layoutView = target

        val width = layoutView.width
        // Width comes from target and height from anchor: a 1080x1920 target under a 1600 px
        // anchor gives captureSize 1080x1600 and outputSize 1080x1920.
        val height = anchor.height

        val previewSize = FrameSize(width, height)

        val layoutPreviewSize = FrameSize(
            layoutView.width,
            layoutView.height
        )

        val cameraView = cameraViewArg
        cameraController.cameraView = cameraView
        cameraController.captureSize = previewSize
        cameraController.outputSize = layoutPreviewSize
        cameraView.setUserSeePreviewSize(FrameSize(width, height))
        // The controller takes the view's callbacks and touch gestures, so it must be assigned to
        // the view first.
        cameraView.setCameraViewListener(cameraController)
        cameraView.setGestureListener(cameraController)

        val sp = cameraController.activity.getSharedPreferences(
            kotlin.collections.i_2.k("", ""),
            Context.MODE_PRIVATE
        )
        val spWidth: Int = sp.getInt(kotlin.collections.i_2.k("", ""), 0)
        val spHeight: Int = sp.getInt(kotlin.collections.i_2.k("", ""), 0)
        // A stored size is applied only when both values are non-zero, so with nothing stored yet
        // the view keeps its own preview size; CameraOpenTask gets the values and the preferences
        // either way.
        if (spWidth != 0 && spHeight != 0) {
            cameraView.setCameraPreviewSize(FrameSize(spWidth, spHeight));
        }
        val cameraProcessor = CameraOpenTask(
            cameraController,
            width,
            height,
            cameraView,
            spWidth, spHeight,
            sp
        )
        // The camera opens on a separate thread, and that thread is kept on the controller as
        // frameProcessor.
        val cameraInvoker = InvokeThread(cameraProcessor)
        cameraInvoker.start()
        cameraController.frameProcessor = cameraInvoker
    }

    /** The preview size was read again into [previewSize] (on each layout of the camera view). */
    fun updatePreviewLayout() {
        // Only raises the flag; the new size itself is written to previewSize by the layout code.
        previewSizeChanged = true
    }

    /** Brings the capture controls up to date once the scan is ready; the base has none. */
    open fun refreshCaptureState() {}

    /**
     * Needs layoutTarget, cameraView and anchorView all present, or it does nothing. The post
     * defers layoutCameraPreview until after the current layout pass, when the views' widths and
     * heights are measured; an exception from post is only printed.
     */
    fun setupCameraView() {
        val target: View? = layoutTarget
        if (target != null) {
            val cameraView1: CameraView? = cameraView
            if (cameraView1 != null) {
                val anchor: View? = anchorView
                if (anchor != null) {
                    try {
                        target.post { layoutCameraPreview(cameraView1, target, anchor) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        kotlin.collections.i_2.k("KENU", "OXqcgYpt")
                        e.message
                        LogTags.tag
                    }
                }
            }
        }
    }

    open fun canHandleView(view: View): Boolean {
        return false
    }

    open fun isPermissionRequired(): Boolean {
        return false
    }

    open fun onCameraReady()/* no state change. */ {}

    final override fun attachSurfaceView(surfaceView: CameraSurfaceView)/* no state change. */ {}

    open fun onRotationStart()/* no state change. */ {}

    open fun onNoSensor()/* no state change. */ {}

    open fun onPermissionDenied2()/* no state change. */ {}

    /**
     * Stops the preview, drops the buffered preview callback and queued controller messages, and
     * releases the camera before the activity finishes. Errors from a camera already gone are
     * swallowed.
     */
    override fun finish() {
        val cameraPreviewController: CameraPreviewController = getCameraController()
        cameraPreviewController.previewing = false
        try {
            val camera: Camera? = cameraPreviewController.camera
            if (camera != null) {
                camera.setPreviewCallbackWithBuffer(null)
            }
        } catch (e: Throwable) {
        }
        cameraPreviewController.handler.removeCallbacksAndMessages(null)
        cameraPreviewController.releaseCamera()
        super.finish()
    }

    /**
     * Gathers only the permissions still missing: the camera grant and, before Android 11 with
     * permissionTag set, two more. An empty list sends no request; otherwise the timeout task is
     * posted 500 ms ahead of the request.
     */
    fun requestMissingPermissions() {
        val list = ArrayList<String>(2)
        if (!ContextExtensions.hasCameraPermission(this)) {
            list.add(kotlin.collections.i_2.k("OW4JcjdpPC4EZSFtHXM2aTpueENzTQhSQQ==", "imSslmCY"))
        }
        if (!IntentUtils.isAndroid11OrLater() && permissionTag) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    kotlin.collections.i_2.k("FW4yciBpBi5HZRVtW3NFaT5uRlciSQRFFEVpVAFSAUE4XwVUAFIjR0U=", "OitVObHR")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                list.add(
                    kotlin.collections.i_2.k(
                        "NW5UcjppCC4RZRdtOXMGaTtuG1cwSTNFD0UTVHNSfUEYX2NUGlItR0U=",
                        "IdEcPK63"
                    )
                )
            }
            if (ContextCompat.checkSelfPermission(
                    this,
                    kotlin.collections.i_2.k("CG5TchlpLC5HZRVtW3NFaT5uRlI1QRRfDlhlRRZODkw2U2NPJEEPRQ==", "gZi7vHo6")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                list.add(
                    kotlin.collections.i_2.k(
                        "OW4JcjdpPC4EZSFtHXM2aTpueFJ3QQlfdlg9RQROA0wHUzlPCkEfRQ==",
                        "3iVBKPl5"
                    )
                )
            }
        }
        if (list.isNotEmpty()) {
            handler.postDelayed(permissionTimeoutTask, 500L)
            ConfigChecker.requestPermissions(this, list.toTypedArray(), permissionRequestCode)
        }
    }

    final override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int)/* no state change. */ {}

    /**
     * Recomputes the camera's display orientation for the new configuration. Nothing happens
     * without an open camera and known id, and any camera error is ignored.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val cameraPreviewController2: CameraPreviewController = getCameraController()
        try {
            val camera: Camera? = cameraPreviewController2.camera
            if (camera != null) {
                val cameraId: Int? = cameraPreviewController2.cameraId
                if (cameraId != null) {
                    camera.setDisplayOrientation(
                        CameraHelper.computeDisplayOrientation(
                            cameraPreviewController2.activity,
                            cameraId,
                            newConfig
                        )
                    )
                }
            }
        } catch (e: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves vibrator null if the service is missing or of another type.
        val systemService = getSystemService(kotlin.collections.i_2.k("O2lbclN0WHI=", "hsM927Au"))
        vibrator = systemService as? Vibrator
        kotlin.collections.i_2.k("O28DdD14dA==", "3QFSXsrg")
        kotlin.collections.i_2.k("O28DdD14dA==", "pQR5hwsW")
        val soundHelper2 = SoundHelper()
        try {
            // One stream on the legacy music stream type; if building or loading throws,
            // soundHelper still gets a helper whose pool may be unset.
            val maxStreams: SoundPool.Builder = SoundPool.Builder()
            maxStreams.setMaxStreams(1)
            val build: AudioAttributes.Builder = AudioAttributes.Builder()
            build.setLegacyStreamType(AudioManager.STREAM_MUSIC)
            maxStreams.setAudioAttributes(build.build())
            val soundPool: SoundPool? = maxStreams.build()
            soundHelper2.soundPool = soundPool
            // load returns the sound id at priority 1, and a null pool leaves soundId null.
            soundHelper2.soundId = soundPool?.load(this, 2131886176, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        soundHelper = soundHelper2
        val systemService1 = getSystemService(kotlin.collections.i_2.k("R2UscyJy", "DQ4BMHO6"))
        val manager: SensorManager? = systemService1 as? SensorManager
        sensorManager = manager
        try {
            if (manager != null) {
                manager.registerListener(
                    this,
                    manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            val sensorManager2: SensorManager? = sensorManager
            if (sensorManager2 != null) {
                sensorManager2.registerListener(
                    this,
                    sensorManager2.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            val sensorManager3: SensorManager? = sensorManager
            // Without a magnetic sensor the orientation angles cannot be computed, so scanning by
            // orientation is turned off and subclasses are told through onNoSensor.
            if (sensorManager3?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                kotlin.collections.i_2.k("NU1U", "PclZKCHY")
                kotlin.collections.i_2.k("aDFcOGY-Zj5KPm0-Sj57PjJyN2RbZSN0I3JBbjt0Z2UgaR50", "FaTGOxWC")
                LogTags.tag
                canScanOrientation = false
                onNoSensor()
            } else {
                kotlin.collections.i_2.k("AU1U", "lcJXASee")
                kotlin.collections.i_2.k("ZDEBOGs-Uj5fPls-bj5LPjNyVGQLZQl0AHJKZTtpQnQ=", "cEn2ejC1")
                LogTags.tag
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // The first preview layout is requested here, and PreviewLayoutListener on the anchor
        // covers later changes in its size.
        setupCameraView()
        val target: View? = layoutTarget
        if (target != null) {
            val cameraView1: CameraView? = cameraView
            if (cameraView1 != null) {
                val anchor: View? = anchorView
                anchor?.addOnLayoutChangeListener(PreviewLayoutListener(this, cameraView1, target, 1))
            }
        }
        cropLayoutChangeListener = CropLayoutChangeListener(this)
        cameraView?.addOnLayoutChangeListener(cropLayoutChangeListener)
    }

    /**
     * Tears down in order: layout listener, dialog, every running animator, pending permission and
     * task callbacks, then after super the camera (with its capture timeout) and finally the
     * sensor listeners.
     */
    override fun onDestroy() {
        val listener = cropLayoutChangeListener
        if (listener != null) {
            cameraView?.removeOnLayoutChangeListener(listener)
        }
        cropLayoutChangeListener = null
        val dialog = permissionDialog
        if (dialog != null && dialog.isShowing) {
            permissionDialog?.dismiss()
        }
        val runningRotation = rotationAnimator
        if (runningRotation != null && runningRotation.isRunning) {
            rotationAnimator?.cancel()
        }
        val runningSlide = slideAnimator
        if (runningSlide != null && runningSlide.isRunning) {
            slideAnimator?.cancel()
        }
        val runningShow = showAnimator
        if (runningShow != null && runningShow.isRunning) {
            showAnimator?.cancel()
        }
        val runningHide = hideAnimator
        if (runningHide != null && runningHide.isRunning) {
            hideAnimator?.cancel()
        }
        val runningPulse = pulseAnimator
        if (runningPulse != null && runningPulse.isRunning) {
            pulseAnimator?.cancel()
        }
        handler.removeCallbacks(permissionTimeoutTask)
        pendingTask?.cancel()
        pendingTask = null
        super.onDestroy()
        val cameraPreviewController: CameraPreviewController = getCameraController()
        cameraPreviewController.previewing = false
        try {
            val camera: Camera? = cameraPreviewController.camera
            if (camera != null) {
                camera.setPreviewCallbackWithBuffer(null)
            }
        } catch (th: Throwable) {
        }
        val focusTimeoutRunnable: CaptureTimeoutTask? = cameraPreviewController.captureTimeoutRunnable
        if (focusTimeoutRunnable != null) {
            cameraPreviewController.handler.removeCallbacks(focusTimeoutRunnable)
        }
        cameraPreviewController.handler.removeCallbacksAndMessages(null)
        cameraPreviewController.releaseCamera()
        sensorManager?.unregisterListener(this)
    }

    /**
     * Stops orientation updates while paused; onResume enables them again or builds a new
     * listener.
     */
    final override fun onPause() {
        super.onPause()
        val orientationListener = (orientationHelperDelegate.value as OrientationHelper).orientationListener
        orientationListener?.disable()
    }

    /**
     * Results for other request codes, or an empty result after a cancelled request, change
     * nothing beyond permissionResultTime.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionResultTime = System.currentTimeMillis()
        if (requestCode == permissionRequestCode) {
            handler.removeCallbacks(permissionTimeoutTask)
            if (grantResults.isNotEmpty()) {
                var allGranted = true
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                    }
                }
                // A single denied entry fails the whole set: report, then isShowHelpCard rebuilds
                // the preview, then subclasses hear of the grant.
                if (allGranted) {
                    reportPermissionResult()
                    isShowHelpCard()
                    onPermissionGranted()
                } else {
                    var canAskAgain = true
                    for (permission in permissions) {
                        // A permission still denied with no rationale to show means the system
                        // will no longer prompt, so the dialog opens in its permanent mode.
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED &&
                            !ConfigChecker.shouldShowRationale(permission, this)
                        ) {
                            canAskAgain = false
                        }
                    }
                    if (canAskAgain) {
                        showPermissionDialog()
                    } else {
                        permissionPermanentlyDenied = true
                        showPermissionDialog()
                    }
                }
            }
        }
    }

    /**
     * Enables the existing orientation listener when it can detect orientation; otherwise builds a
     * new DeviceOrientationListener from the helper's context, if that context still exists.
     */
    override fun onResume() {
        super.onResume()
        val helper = orientationHelperDelegate.value as OrientationHelper
        val orientationListener = helper.orientationListener
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            helper.orientationListener?.enable()
        } else {
            val reference: Reference<*>? = helper.contextReference
            val context: Context? = if (reference != null && reference.get() != null) {
                reference.get() as Context?
            } else {
                null
            }
            if (context != null) {
                val newListener = DeviceOrientationListener(helper, context)
                helper.orientationListener = newListener
                if (newListener.canDetectOrientation()) {
                    helper.orientationListener?.enable()
                }
            }
        }
        // Example: a result at time t and a resume at t + 200 ms skips this block, and a resume at
        // t + 700 ms runs it.
        if (System.currentTimeMillis() - permissionResultTime > 600L) {
            // A grant found on resume after the second in-app request is reported here, as it
            // arrives without a result callback.
            if (ContextExtensions.hasCameraPermission(this) && permissionRequestSource == 2) {
                reportPermissionResult()
            }
            val dialog = permissionDialog
            if (dialog == null || !dialog.isShowing) {
                isShowHelpCard()
            }
        }
        pendingTask?.cancel()
        pendingTask = null
    }

    /**
     * Stores each event's values in the array for its sensor type, then recomputes the rotation
     * matrix and the three orientation angles from the latest pair. Until both sensors have
     * reported, the missing array is still all zeros.
     */
    final override fun onSensorChanged(sensorEvent: SensorEvent?) {
        val magnetic: FloatArray = magneticValues
        val accelerometer: FloatArray = accelerometerValues
        val sensor: Sensor? = sensorEvent?.sensor
        if (sensorEvent != null && sensor != null && sensor.type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(sensorEvent.values, 0, accelerometer, 0, accelerometer.size)
        } else if (sensorEvent != null) {
            val sensor1: Sensor? = sensorEvent.sensor
            if (sensor1 != null && sensor1.type == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(sensorEvent.values, 0, magnetic, 0, magnetic.size)
            }
        }
        val matrix: FloatArray = rotationMatrix
        SensorManager.getRotationMatrix(matrix, null, accelerometer, magnetic)
        SensorManager.getOrientation(matrix, orientationValues)
        onSensorOrientation()
    }

    /**
     * The preview runs only while the activity is visible, from onStart to onStop.
     */
    final override fun onStart() {
        super.onStart()
        getCameraController().startPreview()
    }

    final override fun onStop() {
        super.onStop()
        getCameraController().stopPreview()
    }

    /**
     * Builds a key from scanType and the request source and logs two events only the first time
     * that key is seen, recording it in cameraPermissionLog. Example: scanType "doc" with source 2
     * gives "doc_perm2", stored as "|camperm_done_doc_perm2".
     */
    open fun reportPermissionResult() {
        val source: Int = permissionRequestSource
        if (source == 0 || source == 1 || source == 2) {
            val type: String? = scanType
            if (type != null) {
                val key: String = when (permissionRequestSource) {
                    0 -> type + "_sys"
                    1 -> type + "_perm1"
                    2 -> type + "_perm2"
                    else -> type + "_sys"
                }
                val settings = AppSettings
                if (!settings.cameraPermissionLog.contains("camperm_done_" + key, false)) {
                    EventLogger.logEvent(
                        this,
                        kotlin.collections.i_2.k("KGUfbTFzK2kbbg==", "nxQoxa45"),
                        kotlin.collections.i_2.k("O2EAcD1yNV8Qbz1l", "Vh4HA0n4"),
                        kotlin.collections.i_2.k("LG8ZYWw=", "GStwrw6J"),
                        false
                    )
                    EventLogger.logEvent(
                        this,
                        kotlin.collections.i_2.k("JGVCbTxzH2kObg==", "OAltdL3o"),
                        kotlin.collections.i_2.k("O2EAcD1yNV8Qbz1l", "bO395sLY"),
                        key,
                        false
                    )
                    settings.cameraPermissionLog = settings.cameraPermissionLog + "|camperm_done_" + key
                }
            }
        }
        // The source goes back to 0 on every call, even when nothing was logged.
        permissionRequestSource = 0
    }

    /**
     * Opens the permission dialog unless one is already showing; ExtractSignCameraActivity gets
     * its own text. Mode 1 and event kind 3 mean permanently denied, and mode 0 with kind 2 is
     * used otherwise.
     */
    fun showPermissionDialog() {
        val dialog = permissionDialog
        if (dialog == null || !dialog.isShowing) {
            val permissionText: String? = if (this is ExtractSignCameraActivity) getString(2131951650) else null
            permissionDialog = CameraPermissionDialog(
                this,
                if (permissionPermanentlyDenied) 1 else 0,
                permissionText,
                CameraPermissionCallback(this)
            )
            if (permissionPermanentlyDenied) {
                logPermissionEvent(3)
            } else {
                logPermissionEvent(2)
            }
            permissionDialog?.show()
        }
    }

    /**
     * Captures a photo to path once the camera, its id and the controller's preview, capture and
     * output sizes are all set; if any is missing it returns without calling accept.
     */
    fun takePicture(path: String, continuousShot: Boolean) {
        lastPhotoPath = path
        val cameraPreviewController: CameraPreviewController = getCameraController()
        val displayRotation: Int = DisplayUtils.getDisplayRotation(this)
        val lastRotation: Int = mRotation
        val camera: Camera? = cameraPreviewController.camera
        if (camera != null) {
            val cameraId: Int? = cameraPreviewController.cameraId
            if (cameraId != null) {
                val previewSize = cameraPreviewController.previewSize
                if (previewSize != null) {
                    val pictureSize = cameraPreviewController.captureSize
                    if (pictureSize != null) {
                        val displaySize = cameraPreviewController.outputSize
                        if (displaySize != null) {
                            try {
                                val cameraInfo: Camera.CameraInfo = Camera.CameraInfo()
                                Camera.getCameraInfo(cameraId, cameraInfo)
                                // The shutter sound is turned off only where the device allows it,
                                // and any failure is ignored.
                                if (cameraInfo.canDisableShutterSound) {
                                    camera.enableShutterSound(false)
                                }
                            } catch (th: Throwable) {
                                kotlin.collections.i_2.k("N2hEcHM=", "hPGLRiFZ")
                            }
                            try {
                                camera.takePicture(
                                    null, null, PictureTakenCallback(
                                        cameraPreviewController,
                                        cameraId,
                                        path,
                                        lastRotation,
                                        previewSize,
                                        pictureSize,
                                        displaySize,
                                        displayRotation,
                                        continuousShot,
                                        this
                                    )
                                )
                                // A 10 second CaptureTimeoutTask is kept on the controller, so
                                // onDestroy and the failure path below can remove it.
                                val focusTimeoutRunnable = CaptureTimeoutTask(22, cameraPreviewController, this)
                                cameraPreviewController.captureTimeoutRunnable = focusTimeoutRunnable
                                cameraPreviewController.handler.postDelayed(focusTimeoutRunnable, 10000L)
                            } catch (th2: Throwable) {
                                kotlin.collections.i_2.k("dHRRazBQBG8Vb0VlInIaciA=", "UhoF81Qy")
                                val focusTimeoutRunnable: CaptureTimeoutTask? = cameraPreviewController.captureTimeoutRunnable
                                // When takePicture throws, the timeout is removed and accept
                                // reports lastPhotoPath through onPhotoTaken.
                                if (focusTimeoutRunnable != null) {
                                    cameraPreviewController.handler.removeCallbacks(focusTimeoutRunnable)
                                }
                                accept(0)
                                kotlin.collections.i_2.k("O2gZcA==", "Y8gq883a")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows rotatableView and fades secondaryView from 0 to 1 over 200 ms. Nothing happens while a
     * show is running or when secondaryView already matches rotatableView's height and
     * rotatableView is visible; a running hide is cancelled.
     */
    fun showOverlay() {
        val runningShow = showAnimator
        if (runningShow != null && runningShow.isRunning) {
            return
        }
        val runningHide = hideAnimator
        if (runningHide != null && runningHide.isRunning) {
            hideAnimator?.cancel()
        }
        val rotatableView: View? = this.rotatableView
        if (rotatableView != null) {
            val secondaryView: View? = this.secondaryView
            if (secondaryView != null) {
                if (secondaryView.measuredHeight == rotatableView.measuredHeight && rotatableView.visibility == View.VISIBLE) {
                    return
                }
                rotatableView.visibility = View.VISIBLE
                showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                showAnimator?.duration = 200L
                showAnimator?.addUpdateListener(ShowUpdateListener(secondaryView, this, rotatableView))
                showAnimator?.start()
                onShowStarted()
            }
        }
    }

    open fun onShowStarted()/* no state change. */ {}

    open fun onHideStarted()/* no state change. */ {}

    /**
     * Animates one float property of keyframeView from 1 down to 0.7 at the midpoint and back to 1
     * over 240 ms.
     */
    fun playPulseAnimation() {
        val view: View? = keyframeView
        if (view != null) {
            val keyframe: Keyframe = Keyframe.ofFloat(0.0f, 1.0f)
            val keyframe2: Keyframe = Keyframe.ofFloat(0.5f, 0.7f)
            val keyframe3: Keyframe = Keyframe.ofFloat(1.0f, 1.0f)
            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofKeyframe(
                    kotlin.collections.i_2.k("V2xCaGE=", "jk62boHI"),
                    keyframe,
                    keyframe2,
                    keyframe3
                )
            )
            pulseAnimator?.duration = 240L
            pulseAnimator?.start()
        }
    }

    /**
     * Logs the two show events only once per eventValue, using the "|camperm_show_" entry in
     * cameraPermissionLog as the marker.
     */
    open fun logCameraPermission(eventValue: String) {
        val settings = AppSettings
        if (settings.cameraPermissionLog.contains("camperm_show_" + eventValue, false)) {
            return
        }
        EventLogger.logEvent(
            this,
            kotlin.collections.i_2.k("QmUQbTNzG2lYbg==", "qY2bZhuG"),
            kotlin.collections.i_2.k("O2EAcD1yNV8HaDx3", "ww907OeP"),
            kotlin.collections.i_2.k("LG8ZYWw=", "Nbta8jRm"),
            false
        )
        EventLogger.logEvent(
            this,
            kotlin.collections.i_2.k("JGVCbTxzH2kObg==", "EzzCNBdE"),
            kotlin.collections.i_2.k("VGE7cD9yVV9EaAh3", "LR7VZ8Iy"),
            eventValue,
            false
        )
        settings.cameraPermissionLog = settings.cameraPermissionLog + "|camperm_show_" + eventValue
    }

    /**
     * Kinds 1, 2 and 3 map to "_sys", "_perm1" and "_perm2", and any other kind falls back to
     * "_sys". Example: scanType "id" with kind 3 logs "id_perm2"; a null scanType logs nothing.
     */
    fun logPermissionEvent(eventKind: Int) {
        val type: String? = scanType
        if (type != null) {
            val suffix: String = when (eventKind) {
                1 -> "_sys"
                2 -> "_perm1"
                3 -> "_perm2"
                else -> "_sys"
            }
            logCameraPermission(type + suffix)
        }
    }
}
