/*
 * Runs the camera screen's automatic page-capture flow: preview frames from the camera controller
 * pass a series of gate flags, then on a single-thread dispatcher get a dark-pixel count before
 * the lazily created analyzer receives them. The analyzer answers through the DetectCallback
 * overrides, which read and set the shared atomic flags and post tasks to the UI thread. setMode
 * switches among modes 0, 1 and 2, and enable and disable bracket the time the preview is active;
 * showGuide locks and dims the controls until the guide is closed and resetStates reopens
 * detection. Lifecycle callbacks install the listeners in onCreate, register the accelerometer in
 * onResume, unregister it in onStop, and release the detector in onDestroy. Flags read from both
 * the camera thread and the dispatcher are atomics, while the mode, pause and activity flags are
 * plain fields.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.SpannableString
import android.text.Spanned
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import databinding.ActivityCameraBinding
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BillingLayoutChangeListener
import databinding.TipsBinding
import solmevex.SolmeVexDetector
import app.analytics.EventLogger
import camerasize.FrameSize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layouts.GuideBinding
import messages.MessageTask
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraSurfaceView
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.ModeTask
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.TipsAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.animateTap
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isCameraReady
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnThrottledClick
import app.ads2.PrefsHelper
import prefs.CameraPrefs
import spans.GuideIconSpan
import state.AppStateHolder
import strings.ResourceStrings
import tasks.ListTask
import tasks.PointsTask
import views.gone
import views.hide
import views.show
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PDFAutoCaptureHelper(
    val activity: CameraActivity,
    val binding: ActivityCameraBinding,
    val camera: CameraPreviewController
) : DefaultLifecycleObserver, DetectCallback, CameraPreviewController.SurfaceViewListener {
    /**
     * Analysis runs on one background thread, so at most one frame is processed at a time; onFrame
     * adds the isProcessing check on top of this.
     */
    val dispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Holds the helper's runnables and listeners, each built with this holder. clickShotBtn runs
     * captureRunnable and frameRunnable from here.
     */
    class PendingActions(val activity: CameraActivity) {

        val hintAnimator = HintAnimator(this)

        val shotAnimator = ShotAnimator(this)

        val focusListener = FocusListener(this)

        val lightListener = LightListener(this)

        val frameRunnable = FrameRunnable(this)

        val guideRunnable = GuideRunnable(this)

        val tipsRunnable = TipsRunnable(this)

        val resetRunnable = ResetRunnable(this)

        val captureRunnable = CaptureRunnable(this)

        val retryRunnable = RetryRunnable(this)
    }

    /**
     * Besides hiding both tip views, this sets tipsHidden back to false, which reopens the first
     * gate in onFrame and saveCapture.
     */
    fun hideTips() {

        tipsHidden = false
        binding.tipsHint.gone()
        binding.tipsError.gone()
    }

    /**
     * Restores full opacity and clickability to the controls that showGuide dims to 0.3 and locks,
     * and hides the gallery area. Only the shot-button icon change and its tap animation depend on
     * enable; disable passes false, while setMode and closing the guide pass true.
     */
    fun updateControls(enable: Boolean) {
        val alpha = 1.0F
        binding.apply {
            shotButton.alpha = alpha
            autoButton.alpha = alpha
            captureTrigger.alpha = alpha

            galleryArea.apply {
                this.alpha = alpha
                isClickable = true
            }
            galleryButton.isClickable = true

            filterLayout.isClickable = true
            hintContainer.isClickable = true

            galleryArea.gone()
            filterLayout.alpha = alpha
            galleryButton.alpha = alpha
            hintContainer.alpha = alpha

            if (enable) {
                shotButton.apply {
                    setImageResource(2131232111)
                    animateTap()
                }
            }
        }
    }

    /**
     * A frame counts as dark when more than 70 percent of its width*height luminance bytes are
     * below 48. Example: a 640x480 frame has 307200 bytes and is dark once more than 215040 of
     * them are under 48.
     */
    val darkPercent = 70
    val darkPixelThreshold = 48
    /**
     * Set on the dispatcher while a frame is analysed; onFrame drops new frames as long as it is
     * set.
     */
    val isProcessing = AtomicBoolean(false)
    /**
     * Counts auto shots taken in mode 0. When it reaches 2, clickShotBtn locks the analyzer and
     * isSimilar returns false from then on.
     */
    val autoShotCount = AtomicInteger(0)
    /**
     * Set by isSimilar when the score is at least 0.9. Mode changes, disable and each auto shot
     * clear it.
     */
    val readyToCapture = AtomicBoolean(false)
    /**
     * setMode sets this to true only for mode 0; canCapture, showGuide, checkStateButton and
     * resetStates read it.
     */
    val autoCaptureEnabled = AtomicBoolean(false)
    /**
     * Set when the guide starts a capture session and cleared by resetStates. checkStateButton
     * picks the auto-button icon and click action from it.
     */
    val captureStarted = AtomicBoolean(false)
    /**
     * Cleared together with captureStarted. A resetStates call with mask bit 2 set goes ahead only
     * while this is false.
     */
    val stableFlag = AtomicBoolean(false)
    /**
     * Follows onPause and onResume; while it is true, frames are dropped and saves are refused.
     */
    var isPaused = false

    /** Set while a dialog covers the camera (CameraActivity.pauseAutoCapture): frames are not analysed; resetStates clears it. */
    val paused = AtomicBoolean(false)
    /**
     * While true, onFrame drops frames and saveCapture refuses points.
     */
    var isDisabled = false
    var tipsHidden = false
    /**
     * Once set, later setMode(0) calls and enable show the guide again instead of resetting the
     * capture state.
     */
    var guideShown = false
    /**
     * Written on the dispatcher for every analysed frame and read by saveCapture, which refuses
     * points taken from a dark frame.
     */
    var isDarkFrame = false
    /**
     * True between enable and disable. It gates onFrame, canCapture, onDetectResult and the auto
     * button in checkStateButton.
     */
    var previewActive = false
    /**
     * The property's generated setter would have the same JVM signature as the setMode(Int)
     * function below, so it is renamed to avoid the clash.
     */
    @set:JvmName("assignMode")
    var mode = CameraPrefs.captureMode
    /**
     * Null until the first showGuide call inflates the stub, which is why every reader goes
     * through safe calls.
     */
    var guideBinding: GuideBinding? = null

    val pendingActions = PendingActions(activity)
    /**
     * Added to the preview view in init and removed in onDestroy.
     */
    val layoutListener = BillingLayoutChangeListener(this, 1)
    val titles by lazy { createTitles() }
    val tipsAdapter by lazy { createTipsAdapter() }
    val tipsBinding by lazy { createTipsBinding() }
    /**
     * Kept as a Lazy value, not a delegate; getAnalyzer reads it, and the analyzer is created on
     * the first read.
     */
    val analyzerLazy = lazy { createAnalyzer() }
    /**
     * onFrame skips frames for 300 ms after this time. Setting it to 0 lets the next frame through
     * at once. It is set to the current time after each analysed frame and after each shot.
     */
    var lastChangeTime = System.currentTimeMillis()

    init {
        binding.previewView.addOnLayoutChangeListener(layoutListener)
    }

    /**
     * One instance is reused for every frame. It is filled with the draw view's size on the
     * dispatcher just before handlePreviewData.
     */
    val frameSize = FrameSize(0, 0)

    /**
     * Stores the mode, turns analyzer similarity on only for mode 0 and sets the label by indexing
     * titles, so newMode must be 0, 1 or 2. Before the per-mode branch it hides the tips and popup
     * and cancels captureJob.
     */
    fun setMode(newMode: Int) {
        mode = newMode
        getAnalyzer().similarityEnabled = newMode == 0
        binding.modeLabel.text = titles[newMode]
        binding.apply {
            tipsPrimary.hide()
            tipsSecondary.hide()
        }

        tipsBinding.root.visibility = View.GONE

        clearTipClick()

        captureJob?.cancel()

        when (newMode) {
            0 -> {
                hideTips()
                autoCaptureEnabled.set(true)
                getAnalyzer().setStateAndNotify(1)
                // The guide appears automatically the first time, when the stored preference is
                // still true, and again whenever this helper has already shown it. Otherwise the
                // capture state is reset instead.
                if (PrefsHelper.getBoolean(activity, "auto_scan_guide_show_in_202", true) || guideShown) {
                    PrefsHelper.putBoolean(activity, "auto_scan_guide_show_in_202", false)
                    guideShown = true
                    showGuide()
                    if (!captureStarted.get()) {
                        captureStarted.set(true)
                        stableFlag.set(false)
                        getAnalyzer().setStateAndNotify(0)
                        checkStateButton()
                    }
                } else {
                    // With mask 1, the reset runs only if a capture session had started; the
                    // stable flag is not checked.
                    resetStates(this, 1)
                }

                // Zero makes the 300 ms throttle in onFrame let the next frame through
                // immediately.
                lastChangeTime = 0L

                // showGuide sets isShotLocked, so the shot-button icon is refreshed here only when
                // the guide did not just lock the controls.
                if (!activity.isShotLocked) {
                    binding.shotButton.setImageResource(2131232111)
                    binding.shotButton.animateTap()
                }
            }
            // In mode 1, auto capture is off and frames are still analysed with analyzer state 1.
            // The guide is hidden, the controls are restored and the auto-detect overlay is
            // allowed.
            1 -> {
                hideTips()
                autoCaptureEnabled.set(false)
                getAnalyzer().setStateAndNotify(1)

                (guideBinding?.guideLayout as ConstraintLayout?)?.gone()
                updateControls(true)
                activity.isShotLocked = false

                binding.guideCard.gone()
                readyToCapture.set(false)

                binding.cameraView.cameraPreviewDrawView.setAutoDetectAllow(true)

                binding.shotButton.stopProgress()
            }
            // Mode 2 is like mode 1, but the analyzer is set to state 0 and the overlay is not
            // allowed. onFrame and onDetectResult ignore frames in this mode.
            2 -> {
                hideTips()
                autoCaptureEnabled.set(false)
                getAnalyzer().setStateAndNotify(0)
                (guideBinding?.guideLayout as ConstraintLayout?)?.gone()
                updateControls(true)
                activity.isShotLocked = false
                binding.cameraView.cameraPreviewDrawView.setAutoDetectAllow(false)
                binding.guideCard.gone()
                readyToCapture.set(false)
                binding.shotButton.stopProgress()
            }
        }
        // The tips list redraws with the new mode so its rows match the selection.
        tipsAdapter.mode = this.mode
        tipsAdapter.notifyDataSetChanged()
        checkStateButton()
    }

    // Enable
    fun enable() {
        // Marks the preview active and shows the guide holder and float guide. It re-applies the
        // current mode unless the guide was already shown, in which case only the guide comes
        // back.
        binding.guideHolder.visibility = View.VISIBLE
        checkFloatGuide()
        previewActive = true
        if (!guideShown) {
            setMode(mode)
        } else {
            showGuide()
        }
        checkStateButton()
        lastChangeTime = 0L
    }

    /**
     * All eight edge constraints are set to -1 (unset) and all margins to 0 before the caller adds
     * its own, so anchors from an earlier rotation are not combined with the new ones. Assigning
     * layoutParams back triggers a relayout.
     */
    fun modifyTipsLayout(modify: (ConstraintLayout.LayoutParams) -> Unit) {
        binding.tipsPrimary.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).also { params ->
                params.apply {
                    // Clear Constraints
                    topToTop = -1
                    bottomToBottom = -1
                    startToStart = -1
                    endToEnd = -1
                    topToBottom = -1
                    bottomToTop = -1
                    startToEnd = -1
                    endToStart = -1

                    // Clear Margins
                    bottomMargin = 0
                    marginStart = 0
                    topMargin = 0
                    marginEnd = 0
                }
                modify.invoke(params)
            }
        }
    }

    val previewCallback = object : CameraPreviewController.FrameListener {

        // Returns true only when the frame was handed to the dispatcher; each early false means
        // the frame was skipped.
        override fun onFrame(data: ByteArray, previewSize: FrameSize): Boolean {

            if (tipsHidden) return false
            if (mode == 2) return false
            if (isPaused) return false
            if (paused.get()) return false
            if (!previewActive) return false

            // Throttle: if the last analysis ended at time t, every frame before t+300 ms is
            // skipped.
            if (System.currentTimeMillis() - lastChangeTime <= 300L) return false
            if (isProcessing.get()) return false
            // No frames are analysed while the guide overlay covers the preview.
            if ((guideBinding?.guideLayout as ConstraintLayout?)?.visibility == View.VISIBLE) return false

            if (isDisabled || activity.isCaptureBusy()) return false

            activity.lifecycleScope.launch {
                withContext(dispatcher) {
                    isProcessing.set(true)
                    var darkCount = 0

                    // Only the first width*height bytes of the buffer are read, as luminance.
                    val totalPixels = previewSize.width * previewSize.height

                    // The frame counts as dark when enough luminance bytes fall below the threshold
                    for (i in 0 until totalPixels) {
                        // The mask turns the signed byte into 0..255. Without it, bytes above 127
                        // would be negative and always counted as dark.
                        val luminance = data[i].toInt() and 0xFF
                        if (luminance < darkPixelThreshold) {
                            darkCount++
                        }
                    }

                    // Example: a 100x100 frame gives a limit of 7000.0, so 7001 dark bytes mark
                    // the frame dark and 7000 do not.
                    isDarkFrame = darkCount > totalPixels * darkPercent / 100.0F

                    // The refresh runs on the main thread because it touches views.
                    activity.runOnUiThread(RefreshTask(this@PDFAutoCaptureHelper))

                    // The analyzer receives the frame, its size and the draw view's current size
                    // in the reused frameSize.
                    getAnalyzer().handlePreviewData(
                        data,
                        previewSize,
                        frameSize.apply {
                            width = binding.cameraView.cameraPreviewDrawView.width
                            height = binding.cameraView.cameraPreviewDrawView.height
                        }
                    )

                    // Analysis is done: the next frame may pass once 300 ms have gone by from this
                    // point.
                    isProcessing.set(false)
                    lastChangeTime = System.currentTimeMillis()
                }
            }

            return true
        }
    }

    /**
     * Starts at the detector's default corners; each clickShotBtn copies pendingPoints into it.
     */
    var lastPoints: List<Float> = SolmeVexDetector.defaultCorners

    /**
     * The newest corners from onEdgeDetected, waiting for the next shot.
     */
    var pendingPoints = lastPoints

    var viewSize = Size(0, 0)

    /**
     * When the preview rectangle changes size, the cached size is updated and the guide
     * container's tag is cleared.
     */
    override fun attachSurfaceView(view: CameraSurfaceView) {
        val rect = CameraView.previewRect
        if (viewSize.width != rect.width() || viewSize.height != rect.height()) {
            viewSize = Size(rect.width(), rect.height())
            guideBinding?.let { (it.guideContainer as ConstraintLayout).tag = null }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Frames reach this helper only from this point on; onDestroy sets the listener back to
        // null.
        camera.frameListener = previewCallback

        tipsBinding.modeList.adapter = tipsAdapter

        EventLogger.logEvent(
            activity,
            ResourceStrings.get("", ""),
            ResourceStrings.get("", ""),
            ResourceStrings.get("", ""),
            false
        )

        EventLogger.logEvent(
            activity,
            ResourceStrings.get("", ""),
            ResourceStrings.get("", ""),
            when (CameraPrefs.captureMode) {
                0 -> ResourceStrings.get("", "")
                1 -> ResourceStrings.get("", "")
                else -> ResourceStrings.get("", "")
            },
            false
        )

        // These tip views and the auto button are added to the activity's rotatableViews
        // collection.
        activity.rotatableViews.apply {
            add(tipsBinding.root)
            add(binding.tipsPrimary)
            add(binding.tipsSecondary)
            add(binding.tipsHint)
            add(binding.tipsError)
            add(binding.autoButton)
        }

        binding.tipsSecondary.setText(2131952419)
        binding.tipsPrimary.setText(2131952051)

        // The throttled click toggles the mode tips panel. Closing goes through hideModeTips,
        // which also resets the capture state in mode 0.
        binding.guideHolder.setOnThrottledClick {
            if (isTipsVisible()) {
                hideModeTips()
            } else {
                tipsBinding.root.visibility = View.VISIBLE
                rotateGuideArrow(true)
            }
        }

        // The contains check keeps the helper from being added twice if onCreate runs again.
        camera.surfaceListeners.let {
            if (!it.contains(this)) {
                it.add(this)
            }
        }
    }

    override fun isSimilar(score: Double): Boolean {
        // readyToCapture is updated before any early return, so the flag reflects every score.
        // Example: in mode 0 with one auto shot taken, 0.92 returns true and 0.89 returns false;
        // after two auto shots the result is false whatever the score. A finishing activity
        // returns true.
        val ready = score >= 0.9
        readyToCapture.set(ready)

        if (activity.isFinishingOrDestroyed()) {
            return true
        } else if (autoShotCount.get() >= 2) {
            return false
        } else if (mode != 0) {
            return false
        } else {
            activity.runOnUiThread(ModeTask(1, this, ready))
            return ready
        }
    }

    override fun canCapture(): Boolean {
        // Auto capture may start only in mode 0, with the preview active and no capture session
        // already running.
        return autoCaptureEnabled.get() && !captureStarted.get() && previewActive && mode == 0
    }

    override fun saveCapture(pointList: List<Float>): Boolean {
        // Points are refused from a dark frame, while readyToCapture is set, while paused,
        // disabled or busy, while the shot button shows progress, or while tipsHidden is set.
        // Otherwise they go to the UI thread and the call returns true.
        if (isDarkFrame) return false
        if (readyToCapture.get()) return false
        if (isPaused) return false
        if (isDisabled) return false
        if (activity.isCaptureBusy()) return false
        if (binding.shotButton.drawProgress) return false
        if (tipsHidden) return false
        activity.runOnUiThread(PointsTask(26, this, pointList))
        return true
    }

    override fun onEdgeDetected(pointList: List<Float>) {
        // Only stores the corners; the next clickShotBtn picks them up.
        pendingPoints = pointList
    }

    override fun onResume(owner: LifecycleOwner) {
        // The sensor manager and accelerometer are looked up once and cached on the stability
        // checker. The listener is registered at the UI delay rate only when the device reports an
        // accelerometer.
        val autoScanner = getAnalyzer().stabilityChecker
        try {
            if (autoScanner.manager == null) {
                val manager = autoScanner.context.getSystemService(ResourceStrings.get("", "")) as SensorManager
                autoScanner.manager = manager
                autoScanner.accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            }
            val accelerometer = autoScanner.accelerometer
            if (accelerometer != null) {
                autoScanner.manager?.registerListener(
                    autoScanner,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_UI
                )
            }
        } catch (e: Throwable) {
            // Sensor registration failures are ignored
        }
        isPaused = false
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only frame analysis stops here; the accelerometer stays registered until onStop.
        isPaused = true
    }

    override fun onStop(owner: LifecycleOwner) {
        val sensor = getAnalyzer().stabilityChecker
        try {
            // If onResume never obtained a manager, the ?. call skips unregistering.
            sensor.manager?.unregisterListener(sensor, sensor.accelerometer)
        } catch (e: Throwable) {
            // Sensor unregistration failures are ignored
        }
    }

    override fun onDetectResult(list: List<Float>, elapsed: Long) {
        // Results are forwarded to the UI thread only while the activity is alive, the guide is
        // hidden, the mode is not 2 and the preview is active.
        if (activity.isAlive()) {
            if ((guideBinding?.guideLayout as ConstraintLayout?)?.visibility == View.VISIBLE) return

            if (mode != 2) {
                if (!previewActive) return
                activity.runOnUiThread(ListTask(27, this, list))
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val bitmapHelper = getAnalyzer()
        // The edge detector and the cached bitmap are released, then the helper detaches from the
        // camera and the preview layout, undoing onCreate and init.
        bitmapHelper.edgeDetector.release()

        bitmapHelper.lastBitmap?.recycle()
        bitmapHelper.lastBitmap = null
        camera.surfaceListeners.remove(this)
        camera.frameListener = null
        binding.previewView.removeOnLayoutChangeListener(layoutListener)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStateChanged(code: Int) {
        // State codes from the analyzer are shown on the UI thread unless the activity is
        // finishing.
        if (activity.isFinishingOrDestroyed()) return
        activity.runOnUiThread(
            MessageTask(
                this,
                code,
                4
            )
        )
    }

    companion object {
        // Bit 1 of mask clears forcing the reset, bit 2 clears ignoring the stable flag
        @JvmStatic
        fun resetStates(helper: PDFAutoCaptureHelper, mask: Int) {
            // Examples: mask 0, used when the guide closes, resets whenever the shot is unlocked.
            // Mask 1, from setMode, also needs a started capture. Mask 3, from hideModeTips, also
            // needs stableFlag to be false. Every mask does nothing while isShotLocked is true.
            val normal = (mask and 1) == 0
            val unlocked = (mask and 2) == 0
            if (helper.captureStarted.get() || normal) {
                if (!helper.activity.isShotLocked && (unlocked || !helper.stableFlag.get())) {
                    // A reset clears the pause flag, the throttle time and both capture flags, and
                    // allows the overlay again. The analyzer returns to state 1 only when auto
                    // capture is on.
                    helper.paused.set(false)
                    helper.lastChangeTime = 0L
                    helper.captureStarted.set(false)
                    helper.stableFlag.set(false)
                    if (helper.autoCaptureEnabled.get()) {
                        helper.getAnalyzer().setStateAndNotify(1)
                    }

                    helper.binding.cameraView.cameraPreviewDrawView.setAutoDetectAllow(true)
                    helper.checkStateButton()
                }
            }
        }
    }

    fun rotateGuideArrow(expanded: Boolean) {
        // The arrow turns to 180 degrees when the panel opens and back to 0 when it closes, over
        // 200 ms.
        binding.arrowIcon.animate()
            .rotation(if (expanded) 180f else 0f)
            .setDuration(200L)
            .start()
    }

    /**
     * setMode and disable cancel this job.
     */
    var captureJob: Job? = null

    /** Set when the camera permission came back while the screen was away: the float guide waits for the camera. */
    var resumePending = false

    /** The camera is open: a resume that waited for it shows the float guide now. */
    fun onCameraStarted() {
        // The flag is cleared first, so each waiting resume shows the guide only once.
        if (resumePending) {
            resumePending = false
            checkFloatGuide()
        }
    }

    fun checkFloatGuide() {
        // Nothing happens until the camera is ready; onCameraStarted retries when a resume was
        // waiting.
        if (!activity.isCameraReady()) {
            return
        }

        activity.lifecycleScope.launch {
            // The float guide is shown once: the preference becomes false after it has been
            // displayed.
            if (!PrefsHelper.getBoolean(
                    activity,
                    "auto_scan_float_guide_show_in_195",
                    true
                )
            ) {
                return@launch
            }

            delay(1000L)

            binding.floatGuideLayout.show()

            // For 90 and 270 the text is rotated. If the layout is not measured yet, its sizes
            // would be 0, so positioning waits for a layout listener.
            if (activity.mRotation != 0 && activity.mRotation != 180) {
                binding.floatGuideLayout.hide()
                binding.apply {
                    if (floatGuideLayout.isLaidOut && !floatGuideLayout.isLayoutRequested) {
                        floatGuideLayout.show()

                        // The shift re-centres the text after rotation. Example: a text 300 wide
                        // and 60 tall moves down by 120 px.
                        floatGuideText.translationY = (floatGuideText.measuredWidth - floatGuideText.measuredHeight) / 2.0f
                        floatGuideText.rotation = if (activity.mRotation == 270) 90f else 270f
                    } else {
                        floatGuideLayout.addOnLayoutChangeListener(FloatGuideLayoutListener(this@PDFAutoCaptureHelper))
                    }
                }
            } else {
                binding.apply {
                    floatGuideText.translationY = 0f
                    floatGuideText.rotation = 0f
                }
            }

            // The trailing space carries the icon span
            val content = activity.getString(2131952805) + " "
            // The content already ends in a space and the template adds another; the span covers
            // only the last character, from length-1 to length.
            binding.floatGuideText.text = SpannableString("$content ").apply {
                setSpan(GuideIconSpan(activity, 2131232408), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            updateGuideSize()
            // The preference is written only after the guide was shown, so a coroutine cancelled
            // during the first delay leaves the guide pending for a later visit.
            PrefsHelper.putBoolean(activity, "auto_scan_float_guide_show_in_195", false)
            delay(3000L)
            // After 3 seconds the guide hides itself and its text animation stops.
            binding.floatGuideLayout.gone()
            binding.floatGuideText.stopAnimation()
        }
    }

    fun showGuide() {
        // The guide belongs to auto capture, so nothing happens unless setMode turned it on.
        if (!autoCaptureEnabled.get()) {
            return
        }

        var guide = guideBinding
        if (guide == null) {
            // A ViewStub can be inflated only once, which is why the binding is cached and this
            // branch runs only on the first call.
            val view = binding.guideStub.inflate()
            // Each required view is looked up, and a missing one throws with the resource name
            // added to the message. Lookups whose results go unused still check that the view is
            // present.
            val missing = { id: Int ->
                NullPointerException(ResourceStrings.get("", "") + view.resources.getResourceName(id))
            }
            val guideLayout = view.findViewById<ConstraintLayout?>(2131362078) ?: throw missing(2131362078)
            view.findViewById<CardView?>(2131362346) ?: throw missing(2131362346)
            view.findViewById<LottieAnimationView?>(2131363191) ?: throw missing(2131363191)
            val root = view as ConstraintLayout
            root.findViewById<TextView?>(2131365077) ?: throw missing(2131365077)
            val guideText = root.findViewById<AppCompatTextView?>(2131365589) ?: throw missing(2131365589)

            guide = GuideBinding(root, guideLayout, root, guideText)
            guideBinding = guide

            // Closing the guide restores the controls, unlocks the shot and resets with mask 0,
            // which runs now that the lock is cleared.
            guideText.setOnViewClick {
                guideLayout.gone()
                updateControls(true)
                activity.isShotLocked = false
                resetStates(this, 0)
            }

            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = CameraView.previewRect.width()
                height = CameraView.previewRect.height()
            }

            activity.rotatableViews.add(guideLayout)
        }

        val guideLayout = guide.guideLayout as ConstraintLayout
        guideLayout.show()

        // The posted call runs after layout, when the preview sizes are current; the immediate
        // call below covers a guide that is already laid out.
        guideLayout.post {
            updateGuideSize()
        }

        updateGuideSize()

        val orientation = activity.mRotation
        // The container is counter-rotated against the activity's rotation, for example by -90 for
        // 90.
        if (orientation != 0) {
            (guide.guideContainer as ConstraintLayout).rotation = -orientation.toFloat()
        }

        EventLogger.logEvent(
            activity,
            ResourceStrings.get("", ""),
            ResourceStrings.get("", "")
        )

        // Opens a capture session and puts the analyzer in state 0 while the guide is up.
        if (!captureStarted.get()) {
            captureStarted.set(true)
            stableFlag.set(false)
            getAnalyzer().setStateAndNotify(0)
            checkStateButton()
        }

        // While this lock is set, resetStates does nothing and setMode(0) leaves the shot icon
        // alone, until the guide is closed.
        activity.isShotLocked = true

        binding.shotButton.alpha = 0.3F
        binding.autoButton.alpha = 0.3F
        binding.captureTrigger.alpha = 0.0F

        binding.galleryArea.apply {
            alpha = 0.0F
            // The gallery area is made visible only when there are no captured pages (a null or
            // empty list), yet it stays transparent and unclickable.
            val pages = AppStateHolder.capturedImages.value as ArrayList<*>?

            if ((pages?.size ?: 0) <= 0) {
                show()
            }

            isClickable = false
        }

        binding.galleryButton.isClickable = false

        binding.filterLayout.isClickable = false
        binding.hintContainer.isClickable = false

        binding.galleryButton.alpha = 0.3F
        binding.filterLayout.alpha = 0.3F
        binding.galleryButton.alpha = 0.3F
        binding.cameraView.cameraPreviewDrawView.setAutoDetectAllow(false)
        binding.hintContainer.alpha = 0.3F
    }

    fun updateGuideSize() {
        // Resizes only a guide that exists and is visible.
        val guide = guideBinding ?: return

        val guideLayout = guide.guideLayout as ConstraintLayout
        if (guideLayout.visibility != View.VISIBLE) return

        val actOrientation = activity.mRotation
        (guide.guideContainer as ConstraintLayout).apply {
            // At 90 or 270 the width comes from the preview's height and the maximum height from
            // its width, because the container is rotated. Example: with a 1080x1920 preview at
            // rotation 90, the width is 1920 and the maximum height is 1080 minus the dimension.
            if (actOrientation != 0 && actOrientation != 180) {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = binding.previewView.height
                }
                maxHeight =
                    binding.previewView.width - activity.resources.getDimensionPixelSize(2131165819)
            } else {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = binding.previewView.width
                }
                maxHeight =
                    binding.previewView.height - activity.resources.getDimensionPixelSize(2131165819)
            }
        }
    }

    fun checkStateButton() {
        // The auto button replaces the manual trigger only while auto capture is on and the
        // preview is active.
        val enabled = autoCaptureEnabled.get() && previewActive

        binding.apply {
            if (enabled) {
                captureTrigger.apply {
                    alpha = 0f
                    isEnabled = false
                }
                autoButton.show()
                // With a session started, the click shows the error tip and restarts detection;
                // otherwise it only shows the hint. Each click runs in a lifecycle coroutine.
                if (captureStarted.get()) {
                    autoButton.setImageResource(2131232108)
                    autoButton.setOnViewClick { activity.lifecycleScope.launch { checkStateButton1() } }
                } else {
                    autoButton.setImageResource(2131232107)
                    autoButton.setOnViewClick { activity.lifecycleScope.launch { checkStateButton2() } }
                }
            } else {
                autoButton.gone()
                captureTrigger.apply {
                    alpha = 1f
                    isEnabled = true
                }
            }
        }

        // The control layout depends on which buttons are visible now, so it is recomputed after
        // every change.
        updateControlsForMode()
    }

    fun clickShotBtn() {
        // The order matters: the capture action runs first while readyToCapture is still set, and
        // the flag is cleared further down.
        if (readyToCapture.get()) {
            pendingActions.captureRunnable.run()
        }

        // The corners seen most recently become the corners of this shot.
        lastPoints = pendingPoints

        getAnalyzer().lastCaptureTime = System.currentTimeMillis()
        getAnalyzer().lastBitmap = null
        // Restarts the 300 ms throttle so the frames right after the shot are not analysed.
        lastChangeTime = System.currentTimeMillis()

        binding.apply {
            tipsPrimary.hide()
            tipsSecondary.hide()
        }

        hideTips()

        if (mode == 0) {
            pendingActions.frameRunnable.run()
        }

        if (mode == 0 && readyToCapture.get()) {
            // Example: the first auto shot brings the count to 1 and nothing is locked; the second
            // brings it to 2 and locks the analyzer, after which isSimilar always returns false.
            if (autoShotCount.addAndGet(1) >= 2) {
                getAnalyzer().captureLocked = true
            }
            readyToCapture.set(false)
            binding.guideCard.gone()

            // Detection resumes 500 ms after the shot; the lifecycle scope drops this step if the
            // activity is destroyed first.
            activity.lifecycleScope.launch {
                delay(500L)
                getAnalyzer().setStateAndNotify(1)
            }
        }
    }

    /** Closes the auto-capture guide as its own button does: the controls come back and detection starts again. */
    fun hideAutoGuide() {
        val guideLayout = guideBinding?.guideLayout as ConstraintLayout? ?: return
        if (guideLayout.visibility != View.VISIBLE) return
        guideLayout.gone()
        updateControls(true)
        activity.isShotLocked = false
        resetStates(this, 0)
    }

    /** The page corners found in a taken picture (the whole picture when none are found). */
    fun detectCorners(file: File): List<Float> =
        getAnalyzer().edgeDetector.detectEdgesFromPath(activity, file.path)

    fun getAnalyzer(): CameraPreviewDetectHelper {
        // The first call builds the analyzer, so its creation follows the first frame or lifecycle
        // callback that needs it.
        return analyzerLazy.value
    }

    fun hideModeTips() {
        // Collapses the arrow and the panel and hides the popup. In mode 0 it resets with mask 3,
        // which needs a started capture, an unlocked shot and a false stable flag.
        rotateGuideArrow(false)
        tipsBinding.root.visibility = View.GONE
        clearTipClick()
        if (mode == 0) {
            resetStates(this, 3)
        }
    }

    // Disable
    fun disable() {
        // Reverses enable: with previewActive false, onFrame, canCapture and onDetectResult stop.
        // updateControls(false) leaves the shot icon as it is, and checkStateButton then hides the
        // auto button and brings back the trigger.
        hideTips()
        binding.guideHolder.visibility = View.GONE
        tipsBinding.root.visibility = View.GONE
        binding.tipsPrimary.hide()
        binding.tipsSecondary.hide()
        clearTipClick()
        previewActive = false
        binding.shotButton.resetProgress()
        (guideBinding?.guideLayout as ConstraintLayout?)?.gone()
        updateControls(false)
        activity.isShotLocked = false
        checkStateButton()
        captureJob?.cancel()
        readyToCapture.set(false)
        binding.guideCard.gone()
        binding.cameraView.cameraPreviewDrawView.setAutoDetectAllow(false)
    }

    fun clearTipClick() {
        // Hides the popup and drops its click listener together.
        binding.tipsPopup.apply {
            gone()
        }
        binding.tipsPopup.setOnClickListener(null)
    }

    fun createTitles(): List<String> {
        // setMode indexes this list by mode, so it must have one entry for each of the modes 0 to
        // 2.
        return listOf(
            "",
            "",
            ""
        )
    }

    fun createTipsAdapter(): TipsAdapter {
        return TipsAdapter(activity, titles)
    }

    fun createAnalyzer(): CameraPreviewDetectHelper {
        // The analyzer is given the activity and this helper.
        return CameraPreviewDetectHelper(activity, this)
    }

    fun createTipsBinding(): TipsBinding {
        // Inflated without a parent.
        return TipsBinding.inflate(LayoutInflater.from(activity))
    }

    suspend fun checkStateButton1() {
        // Shows the error text alone for 2.5 seconds, then hides the tips, returns the analyzer to
        // state 1 and restarts the throttle. If the lifecycle scope is cancelled during the delay,
        // the rest is skipped.
        val errorText = activity.getString(2131951842)
        binding.tipsError.apply {
            setText(errorText)
            show()
        }

        binding.tipsHint.hide()
        binding.tipsSecondary.hide()
        binding.tipsPrimary.hide()

        delay(2500L)
        hideTips()
        getAnalyzer().setStateAndNotify(1)
        lastChangeTime = System.currentTimeMillis()
    }

    suspend fun checkStateButton2() {
        // Shows the hint text alone for 2.5 seconds and then hides it, leaving the analyzer
        // unchanged.
        val cropErrorText = activity.getString(2131951841)

        binding.tipsHint.apply {
            setText(cropErrorText)
            show()
        }

        binding.tipsError.hide()
        binding.tipsSecondary.hide()
        binding.tipsPrimary.hide()

        delay(2500L)

        hideTips()
    }

    fun isTipsVisible(): Boolean {
        // The mode tips panel counts as open only when it is VISIBLE, not merely not GONE.
        return tipsBinding.root.visibility == View.VISIBLE
    }

    fun updateTipsPosition() {
        // With the tool panel gone, the tips sit at the bottom centre of the parent. Otherwise
        // they go next to the panel: above it at 0, after its end at 270, before its start at 90,
        // and below it for any other rotation.
        val panel = binding.toolPanel
        if (panel.visibility == View.GONE) {
            modifyTipsLayout {
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            val orientation = activity.mRotation
            if (orientation == 0) {
                modifyTipsLayout {
                    it.bottomToTop = panel.id
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            } else if (orientation == 270) {
                modifyTipsLayout {
                    it.startToEnd = panel.id
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            } else if (orientation == 90) {
                modifyTipsLayout {
                    it.endToStart = panel.id
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            } else {
                modifyTipsLayout {
                    it.topToBottom = panel.id
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
    }

    /**
     * The start value -1 matches no rotation, so the first updateLevelState call always places the
     * tips.
     */
    private var levelRotation = -1

    /**
     * The spirit level changed with the phone's turn (CameraActivity's sensor callbacks): the
     * tips move to their place beside the tool panel for the new rotation.
     */
    fun updateLevelState() {
        // Nothing is repositioned unless the rotation changed since the last call.
        if (levelRotation == activity.mRotation) return
        levelRotation = activity.mRotation
        updateTipsPosition()
    }

    fun updateControlsForMode() {
        // The activity's preview mode and capture state are compared with resource strings. In the
        // matching case the layout is set for that state and the method returns early.
        val previewMatches = activity.previewMode == ResourceStrings.get("", "")
        // Because && binds tighter than ||, this reads as (previewMatches and captureState
        // matches) or the second previewMode comparison.
        if (previewMatches && activity.captureState == ResourceStrings.get("", "")
            || activity.previewMode == ResourceStrings.get("", "")) {
            if (mode != 0) {
                // Outside mode 0, the trigger shows only when the page list exists and is empty;
                // the gallery button and toolbar are hidden.
                val pages = AppStateHolder.capturedImages.value as ArrayList<*>?
                if (pages != null && pages.size == 0) {
                    binding.captureTrigger.show()
                } else {
                    binding.captureTrigger.gone()
                }
                binding.galleryButton.gone()
                activity.hideToolbar()
            } else {
                binding.filterLayout.show()

                // Copies the main layout's current constraints, clears all four sides of two
                // views, anchors them in a row between another view and the parent end, and writes
                // the result back.
                ConstraintSet().apply {
                    clone(activity.binding.mainLayout)
                    getConstraint(2131363247)
                    getConstraint(2131363999)
                    clear(2131363247, ConstraintSet.START)
                    clear(2131363247, ConstraintSet.END)
                    clear(2131363247, ConstraintSet.TOP)
                    clear(2131363247, ConstraintSet.BOTTOM)
                    clear(2131363999, ConstraintSet.START)
                    clear(2131363999, ConstraintSet.END)
                    clear(2131363999, ConstraintSet.TOP)
                    clear(2131363999, ConstraintSet.BOTTOM)
                    connect(2131363247, ConstraintSet.END, 2131363999, ConstraintSet.START)
                    connect(2131363247, ConstraintSet.START, 2131364747, ConstraintSet.END)
                    connect(2131363247, ConstraintSet.TOP, 2131365765, ConstraintSet.TOP)
                    connect(2131363247, ConstraintSet.BOTTOM, 2131365765, ConstraintSet.BOTTOM)
                    connect(2131363999, ConstraintSet.START, 2131365765, ConstraintSet.START)
                    connect(2131363999, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(2131363999, ConstraintSet.TOP, 2131365765, ConstraintSet.TOP)
                    connect(2131363999, ConstraintSet.BOTTOM, 2131365765, ConstraintSet.BOTTOM)
                    applyTo(activity.binding.mainLayout)
                }

                activity.binding.hintContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = 0
                }
            }
            return
        }

        val autoButton = binding.autoButton
        val galleryButton = binding.galleryButton
        val autoVisible = autoButton.visibility == View.VISIBLE
        val constraint = binding.mainLayout

        if (autoVisible && galleryButton.visibility == View.VISIBLE) {
            ConstraintSet().apply {
                // Without this, clone would throw on any child without an id.
                isForceId = false
                clone(constraint)
                clear(2131363419, ConstraintSet.START)
                clear(2131363419, ConstraintSet.END)
                clear(2131363538, ConstraintSet.START)
                clear(2131363538, ConstraintSet.END)
                // With both the auto and gallery buttons visible, the two are chained side by side
                // between the parent start and another view.
                connect(2131363419, ConstraintSet.END, 2131364747, ConstraintSet.START)
                connect(2131363419, ConstraintSet.START, 2131363538, ConstraintSet.END)
                connect(2131363538, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(2131363538, ConstraintSet.END, 2131363419, ConstraintSet.START)
                getConstraint(2131363419)
                getConstraint(2131363538)
                applyTo(constraint)
            }
        } else {
            ConstraintSet().apply {
                isForceId = false
                clone(constraint)
                // Without clear, these connects overwrite the same sides, so both views share the
                // span from the parent start to that view.
                connect(2131363419, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(2131363419, ConstraintSet.END, 2131364747, ConstraintSet.START)
                connect(2131363538, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(2131363538, ConstraintSet.END, 2131364747, ConstraintSet.START)
                applyTo(constraint)
            }
        }
        // The top bar is shown again only outside mode 0 and only when the activity reports it
        // visible.
        if (activity.isTopBarVisible() && mode != 0) {
            activity.showTopBar()
        }
    }

}
