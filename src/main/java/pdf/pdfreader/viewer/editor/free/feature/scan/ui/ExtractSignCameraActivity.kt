package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.analytics.EventLogger
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityExtractSignCameraBinding
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import app.binding.CameraToolbarBinding
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraExtractSignRectView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.R2LevelView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ShotButtonView
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import views.ViewLookup
import java.io.File
import kotlin.collections.i_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ImageEnhanceViewModel
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanPathHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnThrottledClick
import app.ads2.Logger2
import app.ads2.ToastHelper

class ExtractSignCameraActivity : BaseScanCameraActivity() {

    private val binding by lazy { inflateBinding() }
    private val viewModel: ImageEnhanceViewModel by viewModels()

    // 当前拍摄的图片
    var capturing = false
    private var pendingDocument: ImageItem? = null

    // 按键连按防抖
    private var lastKeyPressTime = 0L

    override fun createContentView(): View = binding.root
    override fun initViews() {
        window?.let {
            it.setLightNavigationBars(false)
            it.setLightStatusBars(false)
        }
        onBackPressedDispatcher.addCallback { finish() }

        val screenWidth = resources.displayMetrics.widthPixels
        val margin = if (canScanOrientation) R.dimen.value_64dp else R.dimen.value_40dp
        val desired = resources.getDimensionPixelSize(margin)
        val final = minOf(screenWidth - resources.getDimensionPixelSize(R.dimen.value_96dp), desired)
        binding.controls.panel.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = final
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        permissionTag = false
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            pageCount = savedInstanceState.getInt(i_2.k("", ""), 0)
        } else {
            ScanPathHolder.setImage(
                null
            )
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", "")
            )
        }
    }

    override fun getLayoutResId(): Int = 0

    override fun getStatusBarColor(): Int = -15461099

    override fun getNavigationBarColor(): Int = -15461099

    override val layoutTarget: View
        get() = binding.targetLayout

    override val rotatableView: View
        get() = binding.controls.panel

    override val secondaryView: View
        get() = binding.controls.secondaryPanel

    override val anchorView: View
        get() = binding.anchor

    override val gridView: CameraGridView?
        get() = binding.gridView

    override val cameraView: CameraView
        get() = binding.cameraView

    override val overlayView: View?
        get() = binding.overlay

    override val keyframeView: View
        get() = binding.btnShutter

    override val cameraActivityClass: Class<*>
        get() = ExtractSignCameraActivity::class.java

    override val rotatableViews: List<View> by lazy {
        listOf(
            binding.ivBack, binding.ivRotate, binding.controls.btnFlash, binding.controls.lensAnim,
            binding.controls.tvFlash, binding.controls.tvLens, binding.controls.ivGrid, binding.controls.flashAnim,
            binding.controls.ivLevel, binding.controls.tvLevel, binding.controls.btnLevel
        )
    }

    val maxSelectCount = 1

    var pageCount = 0

    override fun onNoSensor() {
        binding.levelView.isVisible = false
        binding.controls.btnLevel.isVisible = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (capturing) {
                return true
            }
            if (!event.isLongPress && !capturing && System.currentTimeMillis() - lastKeyPressTime > 500) {
                binding.btnShutter.callOnClick()
            }
            lastKeyPressTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRotationStart() {}

    override fun onSensorOrientation() {
        val state = viewModel.enhanceState.value
        if (state.levelOn && canScanOrientation) {
            binding.levelView.isVisible = true
            binding.levelView.updateBubblePosition(
                -orientationValues[permissionSourceSecond].toDouble(),
                orientationValues[permissionSourceFirst].toDouble()
            )
        } else {
            binding.levelView.isVisible = false
        }
    }

    fun onCameraFailed() {
        finish()
    }

    override fun onPermissionDenied2() {
        binding.previewFrame.isVisible = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(i_2.k("", ""), pageCount)
    }

    override fun onShowStarted() {}

    override fun onHideStarted() {}

    override fun onPermissionGranted() {}

    override fun canHandleView(v: View): Boolean {
        return false
    }

    override fun onCameraReady() {
        binding.previewFrame.setCameraPreviewSize(previewSize)
    }

    override fun onPhotoTaken(path: String) {
        pendingDocument?.path = path
        getCameraController().setFlashEnabled(false)

        if (viewModel.enhanceState.value.flashOn) {
            binding.controls.flashAnim.tag = i_2.k("", "")
            binding.controls.flashAnim.setAnimation(R.raw.icon_camera_light_disable)
            binding.controls.flashAnim.progress = 1f
            binding.controls.tvFlash.isEnabled = false
            viewModel.toggleEnabled()
        }
        binding.loading.visibility = View.GONE
        binding.btnShutter.setEnabled(true)
        capturing = false

        val doc = pendingDocument ?: run {
            ToastHelper.showToastAtOffset(
                this,
                resources.getString(R.string.common_fail),
                true,
                null,
                -1
            )
            return
        }

        val file = File(doc.path)
        if (!file.exists() || file.length() <= 0) {
            Logger2.log(
                i_2.k(
                    "",
                    ""
                )
            )

            ToastHelper.showToastAtOffset(
                this,
                resources.getString(R.string.common_fail),
                true,
                null,
                -1
            )
            return
        }
        pageCount++
        val newDoc = ImageItem()
        newDoc.apply {
            orientation = doc.orientation
            name = doc.name
            this.path = doc.path
            fromCamera = true
            fileSize = file.length()
            crop.points = doc.crop.points
            width = getCameraController().captureSize?.width ?: 1
            height = getCameraController().captureSize?.height ?: 1

            ScanPathHolder.setImage(this)
            pendingDocument = null
            pageCount = 0
            EventLogger.logEvent(
                this@ExtractSignCameraActivity,
                i_2.k("", ""),
                i_2.k("", "")
            )
            cropLauncher.launch(
                Intent(
                    this@ExtractSignCameraActivity,
                    ExtractSignCropActivity::class.java
                ).apply {
                    putExtra(i_2.k("", ""), 0)
                     // 裁剪流程
                }
            )
        }
    }

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ExtractSignResultCallback(this))

    fun initViewModel() {
        lifecycleScope.launch {
            viewModel.enhanceState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state ->
                    if (state.overlayShown) {
                        showOverlay()
                    } else {
                        hideOverlay()
                    }
                    binding.btnClose.visibility = if (state.overlayShown) View.VISIBLE else View.GONE
                    val flashAnimView = binding.controls.flashAnim
                    val isFlashOn = state.flashOn

                    if (flashAnimView.tag == null ||
                        flashAnimView.tag == i_2.k("", "") && !isFlashOn ||
                        flashAnimView.tag == i_2.k("", "") && isFlashOn
                    ) {
                        if (isFlashOn) {
                            flashAnimView.tag = i_2.k("", "")
                            flashAnimView.setAnimation(R.raw.icon_camera_light_enable)
                        } else {
                            flashAnimView.tag = i_2.k("", "")
                            flashAnimView.setAnimation(R.raw.icon_camera_light_disable)
                        }
                        if (firstAnimationPending) {
                            firstAnimationPending = false
                            flashAnimView.playAnimation()
                        } else {
                            flashAnimView.progress = 1.0f
                        }
                        binding.controls.tvFlash.isEnabled = isFlashOn
                        getCameraController().setFlashEnabled(isFlashOn)
                    }

                    binding.controls.ivGrid.isEnabled = state.gridOn
                    binding.controls.tvGrid.isEnabled = state.gridOn
                    binding.gridView.visibility = if (state.gridOn) View.VISIBLE else View.INVISIBLE

                    val lensAnimView = binding.controls.lensAnim
                    val isFrontLens = state.frontLens

                    if (lensAnimView.tag == null ||
                        lensAnimView.tag == i_2.k("", "") && !isFrontLens ||
                        lensAnimView.tag == i_2.k("", "") && isFrontLens
                    ) {
                        if (isFrontLens) {
                            lensAnimView.tag = i_2.k("", "")
                            lensAnimView.setAnimation(R.raw.icon_camera_switch_front)
                        } else {
                            lensAnimView.tag = i_2.k("", "")
                            lensAnimView.setAnimation(R.raw.icon_camera_switch_back)
                        }
                        if (secondAnimationPending) {
                            secondAnimationPending = false
                            lensAnimView.playAnimation()
                        } else {
                            lensAnimView.progress = 1.0f
                        }
                        binding.controls.tvLens.isEnabled = isFrontLens
                    }

                    binding.controls.ivLevel.isEnabled = state.levelOn
                    binding.controls.tvLevel.isEnabled = state.levelOn
                }
        }
    }

    private var firstAnimationPending = false
    private var secondAnimationPending = false

    companion object {
        const val defaultMode2 = 0
    }

    override fun initData() {
        initViewModel()
        binding.ivBack.setOnThrottledClick {
            finish()
        }
        binding.ivRotate.setOnClickListener {
            rotatePageUi(180f)
        }

        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.controls.btnFlash.setOnClickListener {
            firstAnimationPending = true
            viewModel.toggleEnabled()
        }
        binding.controls.btnGrid.setOnClickListener {
            viewModel.toggleGrid()
        }
        binding.controls.btnLens.setOnClickListener {
            secondAnimationPending = true
            viewModel.toggleFrontLens()
        }
        binding.controls.btnLevel.setOnClickListener {
            viewModel.toggleLevel()
        }
        binding.btnShutter.setOnThrottledClick {
            if (capturing) return@setOnThrottledClick
            capturing = true
            binding.btnShutter.setEnabled(false)
            binding.loading.visibility = View.VISIBLE

            pendingDocument = ImageItem()

            takePicture(File(cacheDir, "sign_camera_" + System.currentTimeMillis() + ".jpg").path, false)
        }
    }
    /** The rotate button: the rotatable views turn [degrees] further. */
    private fun rotatePageUi(degrees: Float) {
        for (view in rotatableViews) {
            view.animate().rotationBy(degrees).setDuration(200L).start()
        }
    }

    private fun inflateBinding(): ActivityExtractSignCameraBinding {
        // Binds the extract-sign camera layout; a missing required child ends in an exception naming it.
        val view = layoutInflater.inflate(2131558447, null, false)
        // Holds the id of the child being looked up, and is set before each lookup. When a
        // lookup returns null, the id names the first missing child for the exception
        // below.
        var id = 2131362156
        val lightButton = ViewLookup.findChild(2131362156, view) as AppCompatImageView?
        if (lightButton != null) {
            id = 2131362223
            if (ViewLookup.findChild(2131362223, view) as Guideline? != null) {
                id = 2131362227
                val bottomBackground = ViewLookup.findChild(2131362227, view)
                if (bottomBackground != null) {
                    id = 2131362351
                    val cameraGridView = ViewLookup.findChild(2131362351, view) as CameraGridView?
                    if (cameraGridView != null) {
                        id = 2131362353
                        val levelView = ViewLookup.findChild(2131362353, view) as R2LevelView?
                        if (levelView != null) {
                            id = 2131362354
                            val cameraView = ViewLookup.findChild(2131362354, view) as CameraView?
                            if (cameraView != null) {
                                id = 2131362355
                                val cameraCover = ViewLookup.findChild(2131362355, view)
                                if (cameraCover != null) {
                                    id = 2131362925
                                    val signRectView = ViewLookup.findChild(2131362925, view) as CameraExtractSignRectView?
                                    if (signRectView != null) {
                                        id = 2131363006
                                        val topContainer = ViewLookup.findChild(2131363006, view) as FrameLayout?
                                        if (topContainer != null) {
                                            id = 2131363007
                                            val bottomContainer = ViewLookup.findChild(2131363007, view) as FrameLayout?
                                            if (bottomContainer != null) {
                                                id = 2131363288
                                                if (ViewLookup.findChild(2131363288, view) as ImageView? != null) {
                                                    id = 2131363289
                                                    if (ViewLookup.findChild(2131363289, view) as ImageView? != null) {
                                                        id = 2131363949
                                                        val galleryButton = ViewLookup.findChild(2131363949, view) as AppCompatImageView?
                                                        if (galleryButton != null) {
                                                            id = 2131363950
                                                            val toolbarView = ViewLookup.findChild(2131363950, view)
                                                            if (toolbarView != null) {
                                                                // The toolbar child becomes a nested binding rather
                                                                // than a plain view.
                                                                val toolbarBinding = CameraToolbarBinding.bind(toolbarView)
                                                                id = 2131363952
                                                                val toolbarDivider = ViewLookup.findChild(2131363952, view)
                                                                if (toolbarDivider != null) {
                                                                    id = 2131364474
                                                                    val progressView = ViewLookup.findChild(2131364474, view) as ProgressView?
                                                                    if (progressView != null) {
                                                                        // The root is cast to ConstraintLayout and passed
                                                                        // twice: once as the binding root and once as a
                                                                        // field.
                                                                        val rootLayout = view as ConstraintLayout
                                                                        id = 2131364841
                                                                        val shotButton = ViewLookup.findChild(2131364841, view) as ShotButtonView?
                                                                        if (shotButton != null) {
                                                                            id = 2131365248
                                                                            if (ViewLookup.findChild(2131365248, view) as Guideline? != null) {
                                                                                return ActivityExtractSignCameraBinding(rootLayout, lightButton,
                                                                                        bottomBackground, cameraGridView, levelView, cameraView,
                                                                                        cameraCover, signRectView, topContainer, bottomContainer,
                                                                                        galleryButton, toolbarBinding, toolbarDivider, progressView,
                                                                                        rootLayout, shotButton)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child was missing; the message ends with that
        // child's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppRGhwSX06IA==",
                "0P9GVGbZ") + resourceName)
    }
}
