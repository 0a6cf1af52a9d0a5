package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import anim.ViewAnimUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException
import databinding.ActivityCameraBinding
import dialog.ExitConfirmDialog
import app.analytics.EventLogger
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.ExitRecommendManager
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import guide.GuideHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.CameraViewModel
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraIDCardType
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CenterSnapTabLayout
import pdf.pdfreader.viewer.editor.free.feature.translate.playClickEffect
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleImageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolConstants
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnThrottledClick
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars
import permission.PermissionUtils
import prefs.CameraPrefs
import stats.FeatureTracker
import stats.ScanFlowTracker
import state.AppStateHolder
import tools.CrashLogger
import tools.ImageConfigUtils
import tools.RedDotUtils
import app.ads2.ToastHelper
import touch.TouchUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

open class CameraActivity : BaseScanCameraActivity(), GuideHelper.Callback {

    @JvmField
    var isFlashOn = false

    /** Set by the tools layout binder's kind 0, which nothing starts; nothing reads it. */
    @JvmField
    var needsResumeCheck = false
    var isPreviewFrozen = false
    var isAutoCaptureAccepted = false
    var isIdCardSetup = false
    var pendingPhoto: ImageItem? = null
    var idCardPageCount = 0
    var isShowingThumbnail = false
    var lastCaptureTime = 0L
    var thumbnailAnimator: AnimatorSet? = null
    var thumbnailScaleAnim: ScaleAnimation? = null
    var isReturnFromEditor = false
    var lastVolumeKeyTime = 0L
    var capturedCount = 0
    var shouldTrackAutoCapture = false
    var isSavingPhoto = false
    var isCapturing = false
    var isFromTools = false
    var captureTimeStamp: String? = null
    var exitDialog: ExitConfirmDialog? = null
    var secondaryDialog: ExitConfirmDialog? = null
    var isMultiPick = false
    var idCardType = 10
    var isAutoCaptureEnabled = true
    var isShotLocked = false
    var idCardView: CameraIDCardType? = null
    val mainHandler3: Handler = Handler(Looper.getMainLooper())

    val binding by lazy {
        ActivityCameraBinding.inflate(layoutInflater)
    }

    val viewModel: CameraViewModel by viewModels()

    override val rotatableViews: MutableList<View> by lazy { mutableListOf<View>() }

    var savedCaptureMode = CameraPrefs.captureMode

    val autoCaptureHelper: PDFAutoCaptureHelper by lazy { PDFAutoCaptureHelper(this, binding, getCameraController()).also { lifecycle.addObserver(it) } }

    var savedPageMode = -1
    var selectedIndex = -1
    var workflowTag = ""
    var showGalleryEntry = true
    val trackedEvents = ArrayList<String>()

    /** The camera is open and its preview runs. */
    val isPreviewReady: Boolean get() = getCameraController().isReady()

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun createContentView(): View {
        return binding.rootLayout
    }

    override fun getStatusBarColor(): Int {
        return -15461099
    }

    override fun getNavigationBarColor(): Int {
        return -15461099
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initData() {
        initViewModel()
    }

    override val cameraActivityClass: Class<*>
        get() = CameraActivity::class.java

    override fun finish() {
        AppStateHolder.clear()
        if (isAutoCaptureEnabled && shouldTrackAutoCapture) {
            val helper = autoCaptureHelper
            val accepted = isAutoCaptureAccepted
            val activity = helper.activity
            if (accepted) {
                EventLogger.logValue(
                    activity, i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""), false
                )
                EventLogger.logValue(
                    activity, i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""), false
                )
            } else {
                EventLogger.logValue(
                    activity, i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""), false
                )
                EventLogger.logValue(
                    activity, i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""), false
                )
            }
        }
        super.finish()
    }

    override fun initViews() {
        window?.let {
            it.setLightStatusBars(false)
            it.setLightNavigationBars(false)
        }
        var maxLevelViewWidth =
            resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(2131165920)
        val limit = if (canScanOrientation) resources.getDimensionPixelSize(2131165833) else resources.getDimensionPixelSize(
            2131165801
        )
        if (maxLevelViewWidth > limit) {
            maxLevelViewWidth = limit
        }
        binding.settingsLayout.panel.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = maxLevelViewWidth
        }
        binding.tabLayout.setDisableCondition { isCaptureBusy() }

        binding.tabLayout.setOnTabSelected { index, _ ->
            switchCameraMode(
                when (index) {
                    0 -> CameraMode.Scan
                    1 -> CameraMode.ID_CARD
                    else -> CameraMode.Ocr
                },
                false
            )
        }

        if (isFromTools) {
            binding.tabLayout.removeAllViews()
            val tabs = ArrayList<CenterSnapTabLayout.Tab>()

            tabs.add(
                CenterSnapTabLayout.Tab(
                    getString(2131953426),
                    false
                )
            )
            tabs.add(
                CenterSnapTabLayout.Tab(
                    getString(2131952512),
                    if (isIdCardEntry()) false else RedDotUtils.shouldShow(
                        this,
                        108,
                        "scan_card_red_dot_show_in_189"
                    )
                )
            )
            if (BillingConfigImpl.isBillingAvailable() && BillingConfigImpl.isPremiumEnabled()) {
                tabs.add(
                    CenterSnapTabLayout.Tab(
                        getString(2131952178),
                        false
                    )
                )
            }

            val tabLayout = binding.tabLayout
            val horizontalPadding = resources.getDimensionPixelSize(2131165758)
            val tabHeight = resources.getDimensionPixelSize(2131165826)
            tabLayout.removeAllViews()
            val tabList = tabLayout.tabs
            tabList.clear()
            tabList.addAll(tabs)
            tabList.forEachIndexed { index, tab ->
                val layout = FrameLayout(tabLayout.context)
                layout.layoutParams = LinearLayout.LayoutParams(-2, -2)
                val titleView = AppCompatTextView(tabLayout.context)
                titleView.setTextColor(tabLayout.textColor)
                titleView.setTextSize(0, titleView.resources.getDimensionPixelSize(2131166835).toFloat())
                titleView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                titleView.gravity = 80
                titleView.tag = i_2.k("", "")
                titleView.text = tab.title
                val titleParams = LinearLayout.LayoutParams(-2, tabHeight)
                titleParams.gravity = 80
                titleView.layoutParams = titleParams
                layout.addView(titleView)
                if (tab.showBadge) {
                    val badgeLayout = FrameLayout(tabLayout.context)
                    val badgeLayoutParams = FrameLayout.LayoutParams(-2, -2)
                    badgeLayoutParams.gravity = 8388613
                    badgeLayout.tag = i_2.k("", "")
                    badgeLayout.layoutParams = badgeLayoutParams
                    val badgeText = AppCompatTextView(tabLayout.context)
                    badgeText.setTextColor(-1)
                    badgeText.setTextSize(0, badgeText.resources.getDimensionPixelSize(2131166904).toFloat())
                    badgeText.minWidth = badgeText.resources.getDimensionPixelSize(2131166847)
                    badgeText.setPadding(
                        badgeText.resources.getDimensionPixelSize(2131165841), 0,
                        badgeText.resources.getDimensionPixelSize(2131165841), 0
                    )
                    badgeText.gravity = 17
                    badgeText.setBackgroundResource(2131231283)
                    badgeText.setText(2131952169)
                    badgeText.setAllCaps(true)
                    badgeText.setTextAppearance(2132018472)
                    val badgeHeight = badgeText.resources.getDimensionPixelSize(2131165719)
                    val badgeTextParams = FrameLayout.LayoutParams(-2, badgeHeight)
                    badgeTextParams.gravity = 8388613
                    badgeTextParams.marginEnd = badgeText.resources.getDimensionPixelSize(2131165706)
                    badgeTextParams.topMargin = badgeText.resources.getDimensionPixelSize(2131165693)
                    badgeText.layoutParams = badgeTextParams
                    val badgeIcon = AppCompatImageView(tabLayout.context)
                    badgeIcon.setImageResource(2131232198)
                    val iconWidth = badgeIcon.resources.getDimensionPixelSize(2131165885)
                    val iconHeight = badgeIcon.resources.getDimensionPixelSize(2131165863)
                    val iconParams = FrameLayout.LayoutParams(iconWidth, iconHeight)
                    iconParams.gravity = 8388613
                    iconParams.marginEnd = badgeIcon.resources.getDimensionPixelSize(2131165719)
                    iconParams.topMargin = badgeIcon.resources.getDimensionPixelSize(2131165719)
                    badgeIcon.layoutParams = iconParams
                    badgeLayout.addView(badgeText)
                    badgeLayout.addView(badgeIcon)
                    layout.addView(badgeLayout)
                }
                tabLayout.addView(layout)
                layout.setOnClickListener { tabLayout.selectTab(index) }
            }
            tabLayout.post { tabLayout.scrollToSelected() }
            tabLayout.refreshTabs()
            EventLogger.logValue(
                this, i_2.k("", ""),
                i_2.k("", ""), getSourceFrom(), false
            )

            when (cameraMode) {
                CameraMode.Scan -> {
                    ScanFlowTracker.onStep(i_2.k("", ""))
                    binding.tabLayout.post { binding.tabLayout.selectTab(0) }
                    autoCaptureHelper.enable()
                }

                CameraMode.Ocr -> {
                    ScanFlowTracker.onStep(i_2.k("", ""))
                    ScanFlowTracker.onStep(i_2.k("", ""))
                    binding.tabLayout.post { binding.tabLayout.selectTab(2) }
                    if (isAutoCaptureEnabled) autoCaptureHelper.disable()
                }

                CameraMode.ID_CARD -> {
                    binding.tabLayout.post { binding.tabLayout.selectTab(1) }
                    if (isAutoCaptureEnabled) autoCaptureHelper.disable()
                }
            }
        } else {
            setTabVisibility(false, false)
            if (!isScanEntry() && !isToolScanFlow()) {
                if (isOcrEntry()) {
                    ScanFlowTracker.onStep(i_2.k("", ""))
                    ScanFlowTracker.onStep(i_2.k("", ""))
                } else if (isIdCardEntry()) {
                    switchCameraMode(CameraMode.ID_CARD, true)
                }
            } else {
                ScanFlowTracker.onStep(i_2.k("", ""))
                if (TextUtils.equals(workflowTag, i_2.k("", ""))) {
                    ScanFlowTracker.onStep(i_2.k("", ""))
                }
                if (workflowTag != i_2.k("", "")) {
                    autoCaptureHelper.enable()
                }
            }
        }
        if (cameraMode != CameraMode.ID_CARD) {
            if (showGalleryEntry) {
                binding.importButton.visibility = View.VISIBLE
            } else {
                if (toolType != i_2.k("", "")
                    || workflowTag != i_2.k("", "")
                ) {
                    binding.importButton.visibility = View.GONE
                }
                updateBottomLayout()
            }
        }
        binding.closeButton.setOnThrottledClick { onBackPressed() }

        binding.settingsButton.setOnClickListener { viewModel.openSettings() }
        binding.flashButton.setOnClickListener { getCameraController().let { it.setFlashEnabled(!it.flashOn) } }
        binding.settingsLayout.closeButton.setOnClickListener { viewModel.closeSettings() }
        binding.settingsLayout.firstToggle.setOnClickListener { viewModel.toggleGrid() }
        binding.settingsLayout.secondToggle.setOnClickListener { viewModel.toggleSound() }
        binding.settingsLayout.levelToggle.setOnClickListener { viewModel.toggleLevel() }

        binding.thumbnailClickArea.setOnClickListener {
            ImageAdjustActivity.start(this, toolType, routeFrom, routeParm)
        }
        binding.albumButton.setOnThrottledClick { openImageChooser() }
        binding.shotButton.setOnThrottledClick { if (!isCaptureBusy()) capture() }
        binding.nextButton.setOnThrottledClick {
            ImageAdjustActivity.start(this, toolType, routeFrom, routeParm)
        }
        binding.importButton.setOnThrottledClick {
            trackImportClick()
            openImageChooser()
        }
        binding.importMoreButton.setOnThrottledClick {
            trackImportClick()
            openImageChooser()
        }
        val firstAnim = binding.settingsLayout.firstToggleAnim
        val firstText = binding.settingsLayout.firstToggleText
        firstAnim.addAnimatorUpdateListener { firstText.isSelected = it.animatedFraction > 0.5f }
        val secondAnim = binding.settingsLayout.secondToggleAnim
        val secondText = binding.settingsLayout.secondToggleText
        secondAnim.addAnimatorUpdateListener { secondText.isSelected = it.animatedFraction > 0.5f }
    }

    fun resetBottomConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.controlsLayout)
        constraintSet.getConstraint(2131363292)
        constraintSet.getConstraint(2131364062)

        constraintSet.clear(2131363292, 6)
        constraintSet.clear(2131363292, 7)
        constraintSet.clear(2131363292, 3)
        constraintSet.clear(2131363292, 4)
        constraintSet.clear(2131364062, 6)
        constraintSet.clear(2131364062, 7)
        constraintSet.clear(2131364062, 3)
        constraintSet.clear(2131364062, 4)

        constraintSet.connect(2131363292, 6, 2131365902, 6)
        constraintSet.connect(2131363292, 7, 2131365902, 7)
        constraintSet.connect(2131363292, 3, 2131365902, 3)
        constraintSet.connect(2131363292, 4, 2131365902, 4)

        constraintSet.connect(2131364062, 6, 2131365909, 6)
        constraintSet.connect(2131364062, 7, 2131365909, 7)
        constraintSet.connect(2131364062, 3, 2131365909, 3)
        constraintSet.connect(2131364062, 4, 2131365909, 4)

        constraintSet.applyTo(binding.controlsLayout)
        binding.albumButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = 0
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (isCapturing || isShowingThumbnail) {

                return true
            }

            if (cameraMode == CameraMode.ID_CARD) {
                if (idCardView?.frameView?.visibility != View.VISIBLE) {

                    return true
                }
            }

            val currentTime = System.currentTimeMillis()
            if (!event.isLongPress && !isCapturing && currentTime - lastVolumeKeyTime > 500) {
                binding.shotButton.callOnClick()
            }
            lastVolumeKeyTime = currentTime
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun updateBottomLayout() {
        if (toolType == i_2.k("", "") && workflowTag == i_2.k("", "")) return
        if (toolType == i_2.k("", "") && workflowTag == i_2.k("", "")) return
        if (toolType == i_2.k("", "") && workflowTag == i_2.k("", "")) return
        resetBottomConstraints()
    }

    open fun openImageChooser() {
        val pageMode = savedPageMode
        if (pageMode != 0 && !(cameraMode == CameraMode.ID_CARD && (idCardType == 10 || idCardType == 13))) {
            var function = toolType

            if (isFromTools) {
                if (TextUtils.isEmpty(function)) {
                    val key = ToolConstants.EXTRA_FUNCTION
                    if (intent.hasExtra(key)) {
                        toolType = intent.getStringExtra(key) ?: ""
                        function = toolType
                    }
                }
                if ((TextUtils.equals(ToolConstants.WORKFLOW_SCAN, toolType)
                            || TextUtils.equals(ToolConstants.WORKFLOW_SCAN_TOOL, toolType)
                            || isIdCardEntry())
                    && cameraMode == CameraMode.Scan
                ) {
                    ScanFlowTracker.onStep(i_2.k("", ""))
                    function = i_2.k("", "")
                }
            }

            if (cameraMode == CameraMode.ID_CARD) {
                ReaderImg2PDFChooseActivity.start(
                    this, isMultiPick, i_2.k("", ""), function, false,
                    i_2.k("", ""), cameraMode, getTurnPageMode(), idCardType,
                    routeFrom, routeParm
                )
                return
            }
            ReaderImg2PDFChooseActivity.start(
                this, isMultiPick, i_2.k("", ""), function, false,
                i_2.k("", ""), cameraMode, getTurnPageMode(), null,
                routeFrom, routeParm
            )
            return
        }
        if (pageMode == 0) {
            when (idCardType) {
                10, 13 -> SingleImageChooseActivity.start(
                    this, false, i_2.k("", ""), toolType, i_2.k("", ""),
                    true, selectedIndex, getTurnPageMode(), cameraMode, idCardType
                )

                11, 12 -> ReaderImg2PDFChooseActivity.startForIdCard(
                    this, isMultiPick, i_2.k("", ""), toolType, false,
                    i_2.k("", ""), cameraMode, getTurnPageMode(), idCardType, true,
                    routeFrom, routeParm
                )

                else -> SingleImageChooseActivity.start(
                    this, isMultiPick, i_2.k("", ""), toolType, i_2.k("", ""),
                    true, selectedIndex, getTurnPageMode(), cameraMode, null
                )
            }
        } else {
            SingleImageChooseActivity.start(
                this, false, i_2.k("", ""), toolType, i_2.k("", ""),
                false, selectedIndex, getTurnPageMode(), cameraMode, idCardType
            )
        }
    }

    fun isCaptureBusy(): Boolean {
        return isCapturing || (System.currentTimeMillis() - lastCaptureTime < 1000L)
    }

    /** The tool this camera was opened for (its tool type), whatever mode it shows now. */
    fun isScanEntry(): Boolean = TYPE_SCAN == toolType

    fun isOcrEntry(): Boolean = TYPE_OCR == toolType

    fun isIdCardEntry(): Boolean = isIdCardType()

    fun isToolScanFlow(): Boolean {
        return (toolType == i_2.k("", "")
                || toolType == i_2.k("", "")
                || toolType == i_2.k("", ""))
                && (workflowTag == i_2.k("", "")
                || workflowTag == i_2.k("", ""))
    }

    fun sourceLabel(): String {
        return if (workflowTag == i_2.k("", "")) i_2.k("", "") else workflowTag
    }

    fun initViewModel() {
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest {
                onSensorOrientation()
            }
        }
        AppStateHolder.images.observe(this) {
            refreshThumbnail()
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { refreshThumbnail() }
        }
    }

    fun parseIntent(savedInstanceState: Bundle?) {
        if (intent != null && intent.hasExtra(i_2.k("", ""))) {
            isMultiPick = intent.getBooleanExtra(i_2.k("", ""), false)
        }
        if (intent != null && intent.hasExtra(i_2.k("", ""))) {
            showGalleryEntry = intent.getBooleanExtra(i_2.k("", ""), true)
        }
        if (intent != null && intent.hasExtra(i_2.k("", ""))) {
            isFromTools = intent.getBooleanExtra(
                i_2.k("", ""),
                false
            )
        }
        if (intent != null && intent.hasExtra(i_2.k("", ""))) {
            workflowTag = intent.getStringExtra(i_2.k("", "")) ?: ""
        }

        var type = 10
        if (savedInstanceState != null) {
            savedCaptureMode = savedInstanceState.getInt(i_2.k("", ""), CameraPrefs.captureMode)
            idCardType = savedInstanceState.getInt(i_2.k("", ""), 10)
            cameraMode = CameraMode.valueOf(
                    savedInstanceState.getString(i_2.k("", ""))
                        ?: i_2.k("", "")
                )
            isIdCardSetup = savedInstanceState.getBoolean(i_2.k("", ""), false)
            idCardPageCount = savedInstanceState.getInt(i_2.k("", ""), 0)
            isReturnFromEditor = savedInstanceState.getBoolean(i_2.k("", ""), false)
            savedPageMode = savedInstanceState.getInt(i_2.k("", ""), -1)
            selectedIndex = savedInstanceState.getInt(i_2.k("", ""), -1)
        } else {
            if (intent != null && intent.hasExtra(i_2.k("", ""))) {
                savedPageMode = intent.getIntExtra(i_2.k("", ""), -1)
            }
            if (intent != null && intent.hasExtra(i_2.k("", ""))) {
                selectedIndex = intent.getIntExtra(i_2.k("", ""), -1)
            }

            if (savedPageMode == 0) {
                isIdCardSetup = true
                if (intent != null && intent.hasExtra(i_2.k("", ""))) {
                    turnPageModeIndex = intent.getIntExtra(
                        i_2.k("", ""),
                        TurnPageMode.Default.ordinal
                    )
                }
                val mode = turnPageModeIndex
                if (mode != TurnPageMode.IDCardUniversal.ordinal) {
                    if (mode == TurnPageMode.IDCardCard.ordinal) {
                        type = 11
                    } else if (mode == TurnPageMode.IDCardDriver.ordinal) {
                        type = 12
                    } else if (mode == TurnPageMode.IDCardPassport.ordinal) {
                        type = 13
                    }
                }
            }
            idCardType = type

            val source = if (intent != null && intent.hasExtra(i_2.k("", ""))) {
                intent.getStringExtra(i_2.k("", ""))
            } else {
                toolType
            }
            cameraMode = if (source == i_2.k("", "")) CameraMode.Ocr
                else if (source == i_2.k("", "")) CameraMode.ID_CARD
                else CameraMode.Scan
            idCardPageCount = 0
        }
    }

    fun onExitRequested() {
        if (savedPageMode == 0) {
            finish()
        } else {
            val list = AppStateHolder.images.value
            if ((list?.size ?: 0) > 0) {

                val handled = Ref.BooleanRef()
                val dialog = ExitConfirmDialog(this)
                exitDialog = dialog
                dialog.listener = ExitDialogListener(handled, this)
                dialog.setOnDismissListener {
                    if (!handled.element) resumeAutoCapture()
                }
                EventLogger.logValue(
                    this, i_2.k("", ""),
                    i_2.k("", ""), getSourceFrom() + "_total", false
                )
                EventLogger.logValue(
                    this, i_2.k("", ""),
                    i_2.k("", ""), getSourceFrom() + "_" + sourceLabel(), false
                )
                exitDialog?.show()
                pauseAutoCapture()
            } else if (workflowTag == i_2.k("", "")) {
                showExitRecommend()
            } else {
                finish()
            }
        }
    }

    open fun trackImportClick() {
        EventLogger.logValue(
            this, i_2.k("", ""),
            i_2.k("", ""), getSourceFrom() + "_total", false
        )
        EventLogger.logValue(
            this, i_2.k("", ""),
            i_2.k("", ""), getSourceFrom() + "_" + sourceLabel(), false
        )
        if (isFromTools) {
            if (TextUtils.equals(i_2.k("", ""), toolType)) {
                if (cameraMode.ordinal == CameraMode.Ocr.ordinal) {
                    ScanFlowTracker.onStep(i_2.k("", ""))
                }
            } else if (TextUtils.equals(i_2.k("", ""), toolType)
                && cameraMode.ordinal == CameraMode.Scan.ordinal
            ) {
                ScanFlowTracker.onStep(i_2.k("", ""))
            }
        }
    }

    override fun onPhotoTaken(path: String) {
        pendingPhoto?.path = path
        lifecycleScope.launch { onTakePhotoFinishedInternal() }
    }

    internal suspend fun onTakePhotoFinishedInternal() {
        if (savedPageMode == 0) {
            isCapturing = false
            getCameraController().setBusy(false)
            binding.captureProgress.visibility = View.GONE
            binding.shotButton.isEnabled = true
            if (pendingPhoto == null) {
                isSavingPhoto = false
                ToastHelper.showToast(this, resources.getString(2131951908), true, null, -1)
                return
            }
            val file = File(pendingPhoto!!.path)
            if (!file.exists() || file.length() <= 0L) {
                CrashLogger.log(
                    i_2.k(
                        "",
                        ""
                    )
                )
                isSavingPhoto = false
                ToastHelper.showToast(this, resources.getString(2131951908), true, null, -1)
                return
            }
            if (cameraMode == CameraMode.ID_CARD) {
                val type = idCardType
                if (type != 10 && type != 13) {
                    if (type != 11 && type != 12) {
                        return
                    }
                    val images = AppStateHolder.images
                    if (idCardPageCount != 0 && (images.value?.size ?: 0) != 0) {
                        if (idCardPageCount >= 1 && (images.value?.size ?: 0) >= 1) {
                            val idCardImages = AppStateHolder.idCardImages
                            val front = idCardImages.value?.getOrNull(0)
                            val captured = images.value?.getOrNull(0)
                            resetImageItem(front, captured, captured?.fileSize ?: 0L, true)
                            resetImageItem(idCardImages.value?.getOrNull(1), pendingPhoto, file.length(), true)
                        }
                    } else {
                        idCardPageCount = 0
                        AppStateHolder.clearItems()
                        val item = ImageItem()
                        item.id = pendingPhoto?.id ?: SystemClock.elapsedRealtimeNanos().toString()
                        item.name = pendingPhoto?.name
                        item.path = pendingPhoto?.path ?: ""
                        item.isCameraCapture = pendingPhoto?.isCameraCapture ?: true
                        item.fileSize = file.length()
                        item.width = getCameraController().captureSize?.width ?: 1
                        item.height = getCameraController().captureSize?.height ?: 1
                        AppStateHolder.add(item)
                    }
                    idCardPageCount++
                    if (idCardPageCount == 1) {
                        binding.importButton.visibility = View.INVISIBLE
                        idCardView?.setPageFrontOrBack(false)
                    } else if (idCardPageCount >= 2) {
                        AppStateHolder.applyIdCardImages()
                        val routeParm = routeParm
                        val intent = Intent(this, IDCardScanConvertActivity::class.java)
                        intent.putExtra(i_2.k("", ""), true)
                        intent.putExtra(i_2.k("", ""), toolType)
                        intent.putExtra(i_2.k("", ""), type)
                        i_2.putRouteParm(intent, routeParm)
                        startActivity(intent)
                        finish()
                    }
                    pendingPhoto = null
                    return
                }
                val front = AppStateHolder.idCardImages.value?.getOrNull(0)
                idCardPageCount++
                resetImageItem(front, pendingPhoto, file.length(), true)
                val routeParm = routeParm
                val intent = Intent(this, IDCardScanConvertActivity::class.java)
                intent.putExtra(i_2.k("", ""), true)
                intent.putExtra(i_2.k("", ""), toolType)
                intent.putExtra(i_2.k("", ""), type)
                i_2.putRouteParm(intent, routeParm)
                startActivity(intent)
                pendingPhoto = null
                finish()
                return
            }
            val replaceImages = AppStateHolder.replaceImages
            val target = if (replaceImages.value != null
                && selectedIndex < replaceImages.value!!.size && selectedIndex >= 0
            ) {
                replaceImages.value!![selectedIndex]
            } else {
                null
            }
            val enhance = isMultiPick || CameraPrefs.enhanceMode == 1
            resetImageItem(target, pendingPhoto, file.length(), enhance)
            pendingPhoto = null
            if (turnPageModeIndex == TurnPageMode.ConvertItemClick.ordinal) {
                TranslucentImageAdjustActivity.start(this, toolType, routeFrom)
            } else {
                ImageAdjustActivity.start(this, toolType, routeFrom, routeParm)
            }
            finish()
            return
        }

        if (isShowingThumbnail) {
            thumbnailAnimator?.cancel()
            thumbnailScaleAnim?.cancel()
        }
        binding.captureProgress.visibility = View.GONE
        binding.shotButton.isEnabled = true
        isCapturing = false
        if (pendingPhoto == null) {
            ToastHelper.showToast(this, resources.getString(2131951908), true, null, -1)
            return
        }
        val file = File(pendingPhoto!!.path)
        if (!file.exists() || file.length() <= 0L) {
            CrashLogger.log(
                i_2.k(
                    "",
                    ""
                )
            )
            ToastHelper.showToast(this, resources.getString(2131951908), true, null, -1)
            return
        }
        val item = ImageItem()
        item.id = pendingPhoto?.id ?: SystemClock.elapsedRealtimeNanos().toString()
        item.name = pendingPhoto?.name
        item.path = pendingPhoto?.path ?: ""
        item.isCameraCapture = pendingPhoto?.isCameraCapture ?: true
        item.fileSize = file.length()
        item.width = getCameraController().captureSize?.width ?: 1
        item.height = getCameraController().captureSize?.height ?: 1
        if (cameraMode == CameraMode.Scan && isAutoCaptureEnabled) {
            if (autoCaptureHelper.mode == 0) {
                capturedCount++
            }
            item.isAutoDetected = autoCaptureHelper.mode != 2
            if (mRotation == 0) {
                if (autoCaptureHelper.mode == 0) {
                    item.corners = autoCaptureHelper.lastPoints
                } else if (autoCaptureHelper.mode == 1) {
                    item.corners = autoCaptureHelper.lastPoints
                }
            } else if (autoCaptureHelper.mode != 2) {
                item.corners = withContext(Dispatchers.IO) {
                    autoCaptureHelper.detectCorners(file)
                }
            }
            resetImageItem(item, pendingPhoto, file.length(), autoCaptureHelper.mode == 0)
        }
        isShowingThumbnail = true
        AppStateHolder.add(item)
        pendingPhoto = null
        if (cameraMode == CameraMode.ID_CARD) {
            val type = idCardType
            if (type != 10 && type != 13) {
                if (type != 11 && type != 12) {
                    playThumbnailAnimation()
                } else {
                    val images = AppStateHolder.images
                    val size = images.value?.size ?: 0
                    if (size == 1) {
                        isShowingThumbnail = false
                        binding.importMoreButton.visibility = View.INVISIBLE
                        idCardView?.setPageFrontOrBack(false)
                    } else if (size >= 2) {
                        images.value?.let { openIdCardResult(it) }
                        EventLogger.log(
                            this, i_2.k("", ""),
                            i_2.k("", "")
                        )
                    }
                }
            } else {
                AppStateHolder.images.value?.let { openIdCardResult(it) }
                EventLogger.log(
                    this, i_2.k("", ""),
                    i_2.k("", "")
                )
            }
        } else {
            playThumbnailAnimation()
        }
    }

    override val gridView: CameraGridView
        get() = binding.gridView

    override val cameraView: CameraView
        get() = binding.cameraView

    fun getFocusView(): View {
        return binding.focusView
    }

    override val anchorView: View?
        get() = binding.topBar

    override val rotatableView: View?
        get() = binding.settingsLayout.panel

    fun getSettingsPanel(): View? = rotatableView

    override val secondaryView: View?
        get() = binding.settingsLayout.content

    fun getControlsLayout(): View? {
        return binding.controlsLayout
    }

    /** The view the preview is laid out over (the first commit's getControlsLayout override). */
    override val layoutTarget: View?
        get() = binding.controlsLayout

    override val keyframeView: View?
        get() = binding.shotButton

    fun getRotateViews(): List<View> {
        return rotatableViews
    }


    fun isRequestingPermission(): Boolean {
        return waitingForPermission
    }

    override fun canHandleView(view: View): Boolean {
        if (viewModel.uiState.value.isLevelOn && canScanOrientation) {
            if (idCardType == 11 || idCardType == 12) {
                if (view.tag == i_2.k("", "")) return true
            }
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isAutoCaptureEnabled && ev.actionMasked == 0 && cameraMode == CameraMode.Scan) {
            val helperBinding = autoCaptureHelper.binding
            val guide = helperBinding.autoCaptureGuide
            if (guide.visibility == View.VISIBLE) {
                var inside = false
                if (guide.visibility == View.VISIBLE) {
                    val matrix = Matrix()
                    val inverse = Matrix()
                    val point = floatArrayOf(ev.x, ev.y)
                    val location = IntArray(2)
                    guide.getLocationOnScreen(location)
                    matrix.set(guide.matrix)
                    matrix.postTranslate(location[0].toFloat(), location[1].toFloat())
                    if (matrix.invert(inverse)) {
                        inverse.mapPoints(point)
                        val x = point[0]
                        val y = point[1]
                        inside = x >= 0f && y >= 0f && x < guide.width && y < guide.height
                    }
                }
                if (!inside) {
                    guide.visibility = View.GONE
                    return super.dispatchTouchEvent(ev)
                }
            }
            // While the shot button shows progress, touches outside its area are swallowed
            if (helperBinding.shotButton.drawProgress) {
                if (!TouchUtils.isInView(helperBinding.shotButton, ev)) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SimpleDateFormat")
    fun capture() {
        lastCaptureTime = System.currentTimeMillis()
        isCapturing = true
        if (cameraMode == CameraMode.Scan && isAutoCaptureEnabled) {
            if (CameraPrefs.captureMode != autoCaptureHelper.mode) {
                CameraPrefs.captureMode = autoCaptureHelper.mode
            }
        }

        binding.captureProgress.visibility = View.VISIBLE
        binding.shotButton.isEnabled = false

        if (cameraMode == CameraMode.Scan && isAutoCaptureEnabled) {
            val helper = autoCaptureHelper
            val mode = helper.mode
            helper.clickShotBtn()
            if (autoCaptureHelper.mode == 0) {
                playClickEffect(binding.shotButton)
                binding.shotButton.isEnabled = true
                binding.shotButton.stopProgress()
                binding.captureProgress.visibility = View.GONE
            } else {
                takePicture()
            }
        } else {
            takePicture()
        }
        if (vibrator != null && vibrator!!.hasVibrator()) vibrator?.vibrate(25L)

        if (savedPageMode == 0) {
            if (cameraMode == CameraMode.ID_CARD) {
                if ((AppStateHolder.idCardImages.value?.size ?: 0) <= 0) {
                    resetCaptureState()
                    return
                }
            } else {
                val index = selectedIndex
                if (index >= (AppStateHolder.replaceImages.value?.size ?: 0) || selectedIndex < 0) {
                    resetCaptureState()
                    return
                }
            }
            pendingPhoto = ImageItem()
            val name: String = if (cameraMode == CameraMode.ID_CARD) {
                "Camera" + SimpleDateFormat(i_2.k("", "")).format(
                    Date()
                ) + ".jpg"
            } else {
                if (captureTimeStamp == null) {
                    captureTimeStamp = SimpleDateFormat(i_2.k("", ""))
                        .format(Date())
                }
                "Camera" + captureTimeStamp + ".jpg"
            }
            val absolutePath = PdfFileHelper.getSubDirPath(
                ReaderPdfApplication.getAppContext(),
                i_2.k("", "")
            ) + File.separator + name
            pendingPhoto?.name = name
            pendingPhoto?.path = absolutePath
            takePicture(absolutePath, false)
        } else {
            val imageName = "Camera" + SimpleDateFormat(i_2.k("", "")).format(
                Date()
            ) + ".jpg"
            val imageItem = ImageItem()
            imageItem.id = SystemClock.elapsedRealtimeNanos().toString()
            imageItem.name = imageName
            val fileName = PdfFileHelper.getSubDirPath(
                ReaderPdfApplication.getAppContext(),
                i_2.k("", "")
            ) + File.separator + imageName
            imageItem.path = fileName
            imageItem.isCameraCapture = true
            pendingPhoto = imageItem
            takePicture(fileName ?: "", false)
        }
    }

    private fun resetCaptureState() {
        isCapturing = false
        binding.captureProgress.visibility = View.GONE
        binding.shotButton.isEnabled = true
    }

    /** Opens the ID card screen on the sides just taken (it reads them from AppStateHolder.images) and leaves the camera. */
    fun openIdCardResult(images: List<ImageItem>) {
        if (images.isEmpty()) return
        IDCardScanConvertActivity.start(this, toolType, idCardType)
        finish()
    }

    /** The shutter sound of a tap on the shot button (the sound loaded in onCreate), when the camera's sound setting is on. */
    fun takePicture() {
        if (!viewModel.uiState.value.isSoundOn) return
        val helper = soundHelper ?: return
        val id = helper.soundId ?: return
        helper.soundPool?.play(id, 1f, 1f, 0, 0, 1f)
    }

    /** The tool that opened the camera ([toolType]) and the flow it serves ([workflowTag]), under the auto capture's names. */
    val previewMode: String get() = toolType
    val captureState: String get() = workflowTag

    /** The top bar, which the auto capture hides in the tools flow's modes and shows again. */
    fun hideToolbar() {
        binding.topBar.visibility = View.GONE
    }

    fun isTopBarVisible(): Boolean = binding.topBar.visibility == View.VISIBLE

    fun showTopBar() {
        binding.topBar.visibility = View.VISIBLE
    }

    override fun onShowStarted() {
        EventLogger.logValue(
            this, i_2.k("", ""),
            i_2.k("", ""), getSourceFrom() + "_total", false
        )
        EventLogger.logValue(
            this, i_2.k("", ""),
            i_2.k("", ""), getSourceFrom() + "_" + sourceLabel(), false
        )
        pauseAutoCapture()
    }

    fun pauseAutoCapture() {
        if (isFinishingOrDestroyed()) return
        if (cameraMode == CameraMode.Scan && isAutoCaptureEnabled) {
            val helper = autoCaptureHelper
            val paused = helper.paused
            if (!paused.get()) {
                paused.set(true)
                helper.captureStarted.set(false)
                helper.binding.shotButton.resetProgress()
                helper.captureJob?.cancel()
            }
        }
    }

    fun resumeAutoCapture() {
        if (isFinishingOrDestroyed()) return
        if (!isAutoCaptureEnabled) return
        if (cameraMode == CameraMode.Scan) {
            if (autoCaptureHelper.mode != 2) {
                PDFAutoCaptureHelper.resetStates(autoCaptureHelper, 3)
            }
        }
    }

    open fun trackSettingsState() {
        val gridFlag =
            if (viewModel.uiState.value.isGridOn) i_2.k("", "") else i_2.k("", "")
        val srotationDetectorOpen =
            if (viewModel.uiState.value.isSoundOn) i_2.k("", "") else i_2.k("", "")
        val fdoc =
            if (viewModel.uiState.value.isAutoCropOn) i_2.k("", "") else i_2.k("", "")
        val fishDocRotate =
            if (viewModel.uiState.value.isLevelOn) i_2.k("", "") else i_2.k("", "")


        val temp = "$gridFlag$srotationDetectorOpen"
        val tempDoc = temp + fdoc

        val result = "$tempDoc$fishDocRotate"
        EventLogger.logValue(
            this, i_2.k("", ""),
            i_2.k("", ""), result, false
        )
    }

    fun hideIdCardTypeSelector() {
        binding.shotButton.isEnabled = false
        idCardView?.typeSelector?.visibility = View.INVISIBLE
        mainHandler3.postDelayed({ onIdCardTypeConfirmed() }, 100)
    }

    fun refreshThumbnail() {
        try {
            if (!isAlive()) return
            if (isShowingThumbnail) return
            val images = AppStateHolder.images
            val list = images.value
            if (list != null && list.size > 0) {
                if (cameraMode != CameraMode.ID_CARD) {
                    binding.thumbnailContainer.visibility = View.VISIBLE
                    setTabVisibility(false, false)
                    if (showGalleryEntry) {
                        binding.nextButton.visibility = View.VISIBLE
                        if (isAutoCaptureEnabled && cameraMode == CameraMode.Scan) autoCaptureHelper.hideAutoGuide()
                        binding.importButton.visibility = View.GONE
                    } else {
                        binding.nextButton.visibility = View.GONE
                        if (isAutoCaptureEnabled && cameraMode == CameraMode.Scan) autoCaptureHelper.hideAutoGuide()
                        binding.importButton.visibility = View.GONE
                    }
                    val last = list[list.lastIndex]
                    val request = Glide.with(this)
                        .load(last.path)
                        .dontAnimate()
                    request.transition(DrawableTransitionOptions.withCrossFade())
                    request.into(binding.thumbnailImage)
                    binding.imageCountText.text = (images.value?.size ?: 0).toString()
                }
            } else {
                binding.thumbnailContainer.visibility = View.INVISIBLE
                if (cameraMode != CameraMode.ID_CARD && !isIdCardSetup) {
                    if (isPreviewReady && isFromTools) {
                        setTabVisibility(true, false)
                    }
                    if (showGalleryEntry) {
                        binding.nextButton.visibility = View.GONE
                        binding.importButton.visibility = View.VISIBLE
                    } else {
                        binding.nextButton.visibility = View.GONE
                        if (toolType != i_2.k("", "")
                            || workflowTag != i_2.k("", "")
                        ) {
                            binding.importButton.visibility = View.GONE
                        }
                    }
                    if (cameraMode == CameraMode.Scan && isAutoCaptureEnabled) {
                        autoCaptureHelper.hideAutoGuide()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun playThumbnailAnimation() {
        binding.thumbnailAnimImage.visibility = View.VISIBLE
        binding.thumbnailMask.visibility = View.VISIBLE
        if (previewSize != null) {
            val viewRatio = binding.thumbnailAnimImage.width * 1.0f / binding.thumbnailAnimImage.height
            val imageRatio = previewSize!!.height * 1.0f / previewSize!!.width
            if (imageRatio > viewRatio) {
                val targetHeight = binding.thumbnailAnimImage.width * 1.0f / imageRatio
                binding.thumbnailAnimImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = targetHeight.toInt()
                }
            }
        }
        val list = AppStateHolder.images.value
        if (list != null) {
            if (list.size > 0) {
                binding.thumbnailAnimImage.scaleX = 1.0f
                binding.thumbnailAnimImage.scaleY = 1.0f
                binding.thumbnailMask.alpha = 0.0f
                val request = Glide.with(this)
                    .load(list[list.lastIndex].path)
                    .dontAnimate()
                request.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (!isFinishingOrDestroyed()) {
                            val scaleStart = Keyframe.ofFloat(0.0f, 1.0f)
                            val scaleMiddle = Keyframe.ofFloat(0.4f, 0.76f)
                            val scaleEnd = Keyframe.ofFloat(1.0f, 0.76f)
                            val scaleX = PropertyValuesHolder.ofKeyframe(
                                i_2.k("", ""), scaleStart, scaleMiddle, scaleEnd
                            )
                            val scaleY = PropertyValuesHolder.ofKeyframe(
                                i_2.k("", ""), scaleStart, scaleMiddle, scaleEnd
                            )
                            val alphaStart = Keyframe.ofFloat(0.0f, 0.0f)
                            val alphaHold = Keyframe.ofFloat(0.4f, 0.0f)
                            val alphaPeak = Keyframe.ofFloat(0.7f, 1.0f)
                            val alphaEnd = Keyframe.ofFloat(1.0f, 0.0f)
                            binding.thumbnailMask.scaleX = 0.76f
                            binding.thumbnailMask.scaleY = 0.76f
                            val alpha = PropertyValuesHolder.ofKeyframe(
                                i_2.k("", ""), alphaStart, alphaHold, alphaPeak, alphaEnd
                            )
                            val scaleAnimator =
                                ObjectAnimator.ofPropertyValuesHolder(binding.thumbnailAnimImage, scaleX, scaleY)
                            val alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.thumbnailMask, alpha)
                            scaleAnimator.duration = 570L
                            alphaAnimator.duration = 570L
                            thumbnailAnimator = AnimatorSet().also { it.playTogether(scaleAnimator, alphaAnimator) }
                            thumbnailAnimator?.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    isShowingThumbnail = false
                                    refreshThumbnail()
                                }
                            })
                            thumbnailAnimator?.start()
                        }
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                })
                request.into(binding.thumbnailAnimImage)
            } else {
                isShowingThumbnail = false
            }
        } else {
            isShowingThumbnail = false
        }
    }

    fun resetImageItem(target: ImageItem?, source: ImageItem?, fileSize: Long, enhance: Boolean) {
        if (target == null) return
        target.name = source?.name
        target.path = source?.path ?: ""
        target.fileSize = fileSize
        target.width = getCameraController().captureSize?.width ?: 1
        target.height = getCameraController().captureSize?.height ?: 1
        target.cropPoints = null
        target.filterPath = null
        target.enhancePath = null
        target.previewPath = null
        target.needsReprocess = true
        target.resetEdits()
        target.primaryConfig?.let { ImageConfigUtils.setAutoEnhance(it, enhance) }
        target.secondaryConfig?.let { ImageConfigUtils.setAutoEnhance(it, enhance) }
        target.rotationAngle = -1.0f
        target.rotationCache = null
    }

    fun updateIdCardTypeText() {
        when (idCardType) {
            10 -> binding.idCardTypeText.text = getString(2131953694)
            11 -> binding.idCardTypeText.text = getString(2131952512)
            12 -> binding.idCardTypeText.text = getString(2131952110)
            13 -> binding.idCardTypeText.text = getString(2131952952)
            else -> binding.idCardTypeText.text = getString(2131953694)
        }
    }

    override fun onRotationStart() {

        if (cameraMode == CameraMode.Scan && isAutoCaptureEnabled) {
            val guideBinding = autoCaptureHelper.binding
            if (guideBinding.autoCaptureGuide.visibility == View.VISIBLE) {
                ViewAnimUtils.fadeOut(guideBinding.autoCaptureGuide)
            }
            autoCaptureHelper.hideTips()
            val tipBinding = autoCaptureHelper.binding
            if (tipBinding.autoCaptureTip.visibility == View.VISIBLE) {
                ViewAnimUtils.fadeOut(tipBinding.autoCaptureTip)
            }
        }
    }

    override fun onNoSensor() {
        binding.levelView.visibility = View.GONE
        binding.settingsLayout.levelToggle.visibility = View.GONE
        if (isAutoCaptureEnabled) autoCaptureHelper.updateLevelState()
    }

    fun onCameraOpened() {
        if (isAutoCaptureEnabled) autoCaptureHelper.onCameraStarted()
    }

    fun onCameraClosed() {
    }

    override fun onCameraReady() {
        if (isFromTools) {
            if (cameraMode == CameraMode.ID_CARD && isIdCardSetup) {
                setTabVisibility(false, true)
                hideIdCardTypeSelector()
            } else {
                setTabVisibility(true, false)
            }
        } else if (savedPageMode == 0) {
            if (cameraMode == CameraMode.ID_CARD && isIdCardSetup) {
                setTabVisibility(false, true)
                hideIdCardTypeSelector()
            }
        }
    }

    override fun onHideStarted() {
        val panel = getSettingsPanel()
        if (panel != null && panel.visibility == View.VISIBLE) {
            trackSettingsState()
        }
        resumeAutoCapture()
    }

    override fun onSensorOrientation() {
        if (viewModel.uiState.value.isLevelOn && canScanOrientation) {
            idCardView?.setShowSpiritLevel(true)
            binding.levelView.updateBubblePosition(
                -orientationValues[permissionSourceFirst].toDouble(),
                orientationValues[permissionSourceSecond].toDouble()
            )
            if (isAutoCaptureEnabled) autoCaptureHelper.updateLevelState()
        } else {
            idCardView?.setShowSpiritLevel(false)
            binding.levelView.visibility = View.GONE
            if (isAutoCaptureEnabled) autoCaptureHelper.updateLevelState()
        }
    }


    override fun onBackPressed() {
        if (binding.shotButton.drawProgress) return
        val isCameraSettingVisible = binding.settingsLayout.panel.visibility == View.VISIBLE

        if (isCameraSettingVisible) {
            viewModel.closeSettings()
            return
        }

        if (isAutoCaptureEnabled && autoCaptureHelper.isTipsVisible()) {
            autoCaptureHelper.hideModeTips()
            return
        }

        if (savedPageMode == 0 && isReturnFromEditor) {
            if (cameraMode == CameraMode.ID_CARD) {
                val mode = getTurnPageMode()
                val type = idCardType
                val routeParm = routeParm
                val intent = Intent(this, IDCardScanConvertActivity::class.java)
                intent.putExtra(i_2.k("", ""), toolType)
                intent.putExtra(i_2.k("", ""), type)
                if (mode != null) {
                    intent.putExtra(i_2.k("", ""), mode.ordinal)
                }
                i_2.putRouteParm(intent, routeParm)
                startActivity(intent)
            } else if (turnPageModeIndex == TurnPageMode.ConvertItemClick.ordinal) {
                TranslucentImageAdjustActivity.start(this, toolType, routeFrom)
            } else {
                ImageAdjustActivity.start(this, toolType, routeFrom, routeParm)
            }
        }

        EventLogger.logValue(
            this, i_2.k("", ""),
            i_2.k("", ""), getSourceFrom() + "_total", false
        )
        EventLogger.logValue(
            this, i_2.k("", ""),
            i_2.k("", ""), getSourceFrom() + "_" + sourceLabel(), false
        )
        onExitRequested()
    }


    fun setTabVisibility(isSets: Boolean, isSetUp: Boolean) {
        binding.tabLayout.visibility = if (isSets) View.VISIBLE else View.GONE
        binding.idCardTypeText.visibility = if (isSetUp) View.VISIBLE else View.GONE

        binding.tabContainer.visibility = if (isSets || isSetUp) View.VISIBLE else View.GONE
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        idCardPageCount = 0
        isReturnFromEditor = true
        setIntent(intent)
        parseIntent(null)
        if (savedPageMode == 0) initViews()
    }

    override fun onResume() {
        super.onResume()
        if (waitingForPermission) {
            waitingForPermission = false
            if (PermissionUtils.hasCameraPermission(this)) {
                if (isAutoCaptureEnabled) {
                    autoCaptureHelper.resumePending = true
                }
                return
            }
            mainHandler3.postDelayed({ finish() }, 10L)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(i_2.k("", ""), cameraMode.name)
        outState.putInt(i_2.k("", ""), idCardType)
        outState.putBoolean(i_2.k("", ""), isIdCardSetup)
        outState.putInt(i_2.k("", ""), idCardPageCount)
        outState.putBoolean(i_2.k("", ""), isReturnFromEditor)
        outState.putInt(i_2.k("", ""), savedPageMode)
        outState.putInt(i_2.k("", ""), selectedIndex)
        outState.putInt(i_2.k("", ""), turnPageModeIndex)
        if (isAutoCaptureEnabled) {
            outState.putInt(i_2.k("", ""), autoCaptureHelper.mode)
        }
    }

    fun getCaptureModeName(): String {
        return if (isAutoCaptureEnabled) {
            when (autoCaptureHelper.mode) {
                0 -> i_2.k("", "")
                1 -> i_2.k("", "")
                else -> i_2.k("", "")
            }
        } else {
            i_2.k("", "")
        }
    }

    override fun getSourceFrom(): String {
        return when (workflowTag) {
            i_2.k("", "") -> i_2.k("", "")
            i_2.k("", "") -> i_2.k("", "")
            i_2.k("", "") -> i_2.k("", "")
            i_2.k("", "") -> i_2.k("", "")
            else -> i_2.k("", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        parseIntent(savedInstanceState)
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            turnPageModeIndex = savedInstanceState.getInt(
                i_2.k("", ""),
                TurnPageMode.Default.ordinal
            )
        } else {
            if (intent.hasExtra(i_2.k("", ""))) turnPageModeIndex = intent.getIntExtra(
                i_2.k("", ""),
                TurnPageMode.Default.ordinal
            )
        }

        if (!isRecreated) {
            EventLogger.logValue(
                this, i_2.k("", ""),
                i_2.k("", ""), i_2.k("", ""), false
            )

            val from = i_2.k("", "")
            val home = i_2.k("", "")
            val trackValue = getSourceFrom()
            val click = sourceLabel()
            val workflow = if (isAutoCaptureEnabled && cameraMode == CameraMode.Scan) {
                when (autoCaptureHelper.mode) {
                    0 -> i_2.k("", "")
                    1 -> i_2.k("", "")
                    2 -> i_2.k("", "")
                    else -> i_2.k("", "")
                }
            } else i_2.k("", "")
            EventLogger.logValue(this, from, home, trackValue + "_" + click + "_" + workflow, false)
        }
        if (savedPageMode == 0) {
            captureTimeStamp = SimpleDateFormat(i_2.k("", "")).format(Date())
        }
    }

    override fun onDestroy() {
        trackedEvents.clear()
        exitDialog?.let { if (it.isShowing) it.dismiss() }
        secondaryDialog?.let { if (it.isShowing) it.dismiss() }
        thumbnailAnimator?.let { if (it.isRunning) it.cancel() }
        if (isShowingThumbnail) thumbnailScaleAnim?.cancel()
        super.onDestroy()
    }

    fun switchCameraMode(cameraMode: CameraMode, isCreate: Boolean) {
        if (!isCreate) {
            EventLogger.logValue(
                this, i_2.k("", ""),
                i_2.k("", ""), getSourceFrom(), false
            )
        }

        when (cameraMode) {
            CameraMode.Scan -> {
                this.cameraMode = CameraMode.Scan
                idCardView?.visibility = View.GONE
                binding.importButton.visibility = View.VISIBLE
                binding.importMoreButton.visibility = View.INVISIBLE
                binding.shotButton.isEnabled = true
                autoCaptureHelper.enable()
                PDFAutoCaptureHelper.resetStates(autoCaptureHelper, 2)
            }

            CameraMode.Ocr -> {
                this.cameraMode = CameraMode.Ocr
                idCardView?.visibility = View.GONE
                binding.importButton.visibility = View.VISIBLE
                binding.importMoreButton.visibility = View.INVISIBLE
                binding.shotButton.isEnabled = true

                if (!trackedEvents.contains(i_2.k("", ""))) {
                    trackedEvents.add(i_2.k("", ""))
                    FeatureTracker.onFeature(i_2.k("", ""))
                }
                if (isAutoCaptureEnabled) autoCaptureHelper.disable()
            }

            CameraMode.ID_CARD -> {
                this.cameraMode = CameraMode.ID_CARD
                showIdCardType()
                idCardView?.setCameraType(idCardType)
                if (isAutoCaptureEnabled) autoCaptureHelper.disable()
            }
        }
    }

    fun showIdCardType() {
        if (isIdCardSetup) {
            idCardView?.typeSelector?.visibility = View.INVISIBLE
            updateIdCardTypeText()
        } else {
            binding.importButton.visibility = View.INVISIBLE
            binding.importMoreButton.visibility = View.INVISIBLE
            binding.nextButton.visibility = View.INVISIBLE
            if (cameraMode == CameraMode.Scan) {
                autoCaptureHelper.hideAutoGuide()
            }
            binding.shotButton.isEnabled = false
            if (isPreviewReady) {
                setTabVisibility(true, false)
            }
        }
        if (idCardView == null) {
            if (!isIdCardSetup) {
                binding.idCardTypeText.text = getString(2131953694)
            }
            val stub = findViewById<View>(2131366010)
            val inflated = (stub as ViewStub).inflate()
            val typeView = inflated as CameraIDCardType
            idCardView = typeView
            if (isIdCardSetup) {
                typeView.typeSelector?.visibility = View.INVISIBLE
            }
            idCardView?.setShowSpiritLevel(viewModel.uiState.value.isLevelOn && canScanOrientation)
            idCardView?.setOnCameraIDCardTypeListener(object : CameraIDCardType.OnTypeListener {
                override fun onTypeConfirmed(type: Int, fromUser: Boolean) {
                    idCardType = type
                    onIdCardTypeConfirmed()
                    if (fromUser) {
                        EventLogger.logValue(
                            this@CameraActivity, i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""), false
                        )
                        val label = when (type) {
                            10 -> i_2.k("", "")
                            11 -> i_2.k("", "")
                            12 -> i_2.k("", "")
                            13 -> i_2.k("", "")
                            else -> i_2.k("", "")
                        }
                        EventLogger.logValue(
                            this@CameraActivity, i_2.k("", ""),
                            i_2.k("", ""), label, false
                        )
                    }
                    if (!trackedEvents.contains(i_2.k("", ""))
                        && savedPageMode != 0
                    ) {
                        trackedEvents.add(i_2.k("", ""))
                        EventLogger.log(
                            this@CameraActivity, i_2.k("", ""),
                            i_2.k("", "")
                        )
                    }
                    if (!trackedEvents.contains(i_2.k("", ""))
                        && savedPageMode != 0
                    ) {
                        trackedEvents.add(i_2.k("", ""))
                        ScanFlowTracker.onIdCardStep(i_2.k("", ""))
                    }
                }

                override fun onTypeChanged(type: Int) {
                    idCardType = type
                    updateIdCardTypeText()
                }
            })
            idCardView?.setCameraPreviewSize(previewSize)
            idCardView?.rotateViews?.let { views ->
                for (view in views) {
                    view.rotation = -mRotation.toFloat()
                    if (!rotatableViews.contains(view)) {
                        rotatableViews.add(view)
                    }
                }
            }
        }
        idCardView?.visibility = View.VISIBLE
        if (isIdCardSetup) {
            if (isPreviewReady) {
                hideIdCardTypeSelector()
            }
        } else {
            EventLogger.log(
                this, i_2.k("", ""),
                i_2.k("", "")
            )
            if (!trackedEvents.contains(i_2.k("", ""))) {
                trackedEvents.add(i_2.k("", ""))
                FeatureTracker.onFeature(i_2.k("", ""))
            }
            if (!trackedEvents.contains(i_2.k("", ""))) {
                trackedEvents.add(i_2.k("", ""))
                ScanFlowTracker.onIdCardStep(i_2.k("", ""))
            }
        }
    }

    open fun showExitRecommend() {
        ExitRecommendManager.show(this, { finish() }, { finish() })
    }

    fun onIdCardTypeConfirmed() {
        isIdCardSetup = true
        if (savedPageMode == 0) {
            if (cameraMode == CameraMode.ID_CARD) {
                if (idCardType == 11 || idCardType == 12) {
                    if (idCardPageCount >= 1) {
                        binding.importButton.visibility = View.INVISIBLE
                    } else {
                        binding.importButton.visibility = View.VISIBLE
                    }
                } else {
                    binding.importButton.visibility = View.VISIBLE
                }
            } else {
                binding.importButton.visibility = View.VISIBLE
            }
            binding.importMoreButton.visibility = View.INVISIBLE
            binding.nextButton.visibility = View.INVISIBLE
            if (cameraMode == CameraMode.Scan) {
                autoCaptureHelper.hideAutoGuide()
            }
        } else {
            binding.importButton.visibility = View.INVISIBLE
            if (cameraMode == CameraMode.ID_CARD) {
                if (idCardType == 11 || idCardType == 12) {
                    if ((AppStateHolder.images.value?.size ?: 0) >= 1) {
                        binding.importMoreButton.visibility = View.INVISIBLE
                    } else {
                        binding.importMoreButton.visibility = View.VISIBLE
                    }
                } else {
                    binding.importMoreButton.visibility = View.VISIBLE
                }
            } else {
                binding.importMoreButton.visibility = View.VISIBLE
            }
            binding.nextButton.visibility = View.VISIBLE
            if (cameraMode == CameraMode.Scan) {
                autoCaptureHelper.hideAutoGuide()
            }
        }
        binding.shotButton.isEnabled = true
        setTabVisibility(false, true)
    }

    companion object CameraLauncher {
        /** Read by ScanUiRunnable and CameraClickListener only as their first touch of the class; 0, as ExtractSignCropActivity's. */
        const val DEFAULT_INDEX = 0

        fun startCamera(
            context: Context,
            workflowTag: String?,
            workflow: String,
            multiPick: Boolean,
            isFromTools: Boolean,
            from: String?,
            parm: ToolsRouteParm?
        ) {
            ReaderPdfApplication.getInstance().setPendingImages(null)
            ReaderPdfApplication.getInstance().setPendingUri(null)
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(i_2.k("", ""), workflowTag)
            intent.putExtra(i_2.k("", ""), multiPick)
            intent.putExtra(i_2.k("", ""), workflow)
            intent.putExtra(i_2.k("", ""), isFromTools)
            if (isFromTools) {
                ScanFlowTracker.start()
                ScanFlowTracker.reset()
            }
            if (from != null) {
                intent.putExtra(i_2.k("", ""), from)
            }
            i_2.putRouteParm(intent, parm)
            context.startActivity(intent)
        }

        fun startForReplace(
            context: Context,
            position: Int,
            workflowTag: String?,
            workflow: String,
            mode: TurnPageMode?,
            from: String?,
            parm: ToolsRouteParm?
        ) {
            ReaderPdfApplication.getInstance().setPendingImages(null)
            ReaderPdfApplication.getInstance().setPendingUri(null)
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(i_2.k("", ""), 0)
            intent.putExtra(i_2.k("", ""), position)
            intent.putExtra(i_2.k("", ""), workflowTag)
            intent.putExtra(i_2.k("", ""), workflow)
            if (mode != null) {
                intent.putExtra(i_2.k("", ""), mode.ordinal)
            }
            i_2.putRouteParm(intent, parm)
            if (from != null) {
                intent.putExtra(i_2.k("", ""), from)
            }
            intent.putExtra(i_2.k("", ""), false)
            context.startActivity(intent)
        }
    }
}
