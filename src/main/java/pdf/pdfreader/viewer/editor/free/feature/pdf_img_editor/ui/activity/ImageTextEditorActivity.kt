package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.binding.ImageTextEditorBinding
import android.view.LayoutInflater
import app.ui.dialog.DismissDispatcher
import ocr.OcrSelectionListener
import ocr2.OcrEditDialog
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.MultiEditData
import com.google.android.play.core.assetpacks.IconTextRowBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.widget.HollowMaskView
import pdf.pdfreader.viewer.editor.free.ui.widget.MagnifierContainer
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView
import views.ViewLookup
import com.gyf.immersionbar.ImmersionBar
import com.davemorrissey.labs.subscaleview.ImageSource
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.zj.pdfeditor.PDFListener
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.vm.ImageEditorViewModel

/**
 * Edits the text of one page shown as an image: the page of [outputPath] is drawn to an image, its
 * text is read (OCR, masked while it runs), edited through [ImageEditorViewModel] and drawn back.
 * The observers and jobs it runs stand beside it in this package (observeEditState, drawPdf ...).
 */
class ImageTextEditorActivity : BasePdfActivity() {

    companion object {
        @JvmField val COMPANION: Companion = this
        const val EXTRA_KEY = "image_text_editor_resolution"
        const val EXTRA_FLOAT_VALUE = "image_text_editor_float_value"
        const val FLOAT_KEY = EXTRA_FLOAT_VALUE
        const val EXTRA_TEXT = "image_text_editor_path"
        const val EXTRA_PAGE = "image_text_editor_page"
        const val EXTRA_PASSWORD = "image_text_editor_password"
        const val EXTRA_RECORD_ID = "image_text_editor_record_id"
    }

    enum class MaskPhase { NONE, LOADING, COMPLETED }

    /** Asked before a save is kept: [onConfirmed] saves, [onDeclined] leaves the page as it was. */
    interface EditorSaveCallback {
        fun onConfirmed()
        fun onDeclined()
    }

    private val viewModelLazy = ViewModelLazy(
        ImageEditorViewModel::class,
        ViewModelStoreProducer(this),
        DefaultViewModelFactoryProvider(this),
        CreationExtrasProducer(null, this)
    )
    private val bindingLazy = lazy { inflateBinding() }
    // The path extra (app.consent.ProviderFunction kind 13, copied).
    private val pathLazy = lazy { intent?.getStringExtra(EXTRA_TEXT) ?: "" }
    // 216 is returned both when the intent is null and when the extra is missing. The
    // two cases cannot be told apart from the result (app.ui.LazyInitializer kind 14, copied).
    private val resolutionLazy = lazy { intent?.getIntExtra(EXTRA_KEY, 216) ?: 216 }
    // Returns 0.0 when the intent is null or the extra is absent (app.ui.LazyProvider kind 11,
    // copied; that file stays out of the build).
    private val floatValueLazy = lazy { intent?.getFloatExtra(EXTRA_FLOAT_VALUE, 0.0f) ?: 0.0f }
    private val cookieLazy = lazy { ReaderPDFCore.BaseCookie() } // app.async.ValueProvider kind 21, copied

    val resolution: Int get() = resolutionLazy.value
    val floatValue: Float get() = floatValueLazy.value
    val cookie: ReaderPDFCore.BaseCookie get() = cookieLazy.value
    val password: String? get() = intent?.getStringExtra(EXTRA_PASSWORD)
    val recordId: Long get() = intent?.getLongExtra(EXTRA_RECORD_ID, 0L) ?: 0L

    var imgData: ImageEditData? = null
    val editData: ImageEditData? get() = imgData
    val sourceInfo: ImageEditData? get() = imgData
    var extractJob: Job? = null
    var pendingJob: Job? = null

    var maskPhase = MaskPhase.NONE
    var maskRects: List<RectF> = emptyList()
    var uiState = 0
        private set

    var permissionGranted = false
    var keepNavigationBar = false
    var skipBarUpdate = false
    var purchaseRequested = false
    var shouldCountSave = false
    var immersionBar: ImmersionBar? = null
    val hideRunnable = Runnable {
        immersionBar?.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR)?.init()
    }

    val viewWidth = MutableStateFlow(0)
    val viewHeight = MutableStateFlow(0)
    val bitmapWidth = MutableStateFlow(0)
    val bitmapHeight = MutableStateFlow(0)

    fun viewModel(): ImageEditorViewModel = viewModelLazy.value
    fun editorViewModel(): ImageEditorViewModel = viewModel()
    fun binding(): ImageTextEditorBinding = bindingLazy.value
    fun getBinding(): ImageTextEditorBinding = binding()
    val editorBinding: ImageTextEditorBinding get() = binding()

    /**
     * Binds activity_image_text_editor; a missing required child ends in an exception naming it
     * (app.ui.ActionWrapper kind 15, copied; that file stays out of the build).
     */
    private fun inflateBinding(): ImageTextEditorBinding {
        val view = LayoutInflater.from(this).inflate(2131558455, null, false)
        var i_fix = 2131363149
        run l1@{
          val group = ViewLookup.findChildViewById(2131363149, view) as androidx.constraintlayout.widget.Group?
          if (group != null) {
            i_fix = 2131363151
            val group1 = ViewLookup.findChildViewById(2131363151, view) as androidx.constraintlayout.widget.Group?
            if (group1 != null) {
              i_fix = 2131363157
              val group2 = ViewLookup.findChildViewById(2131363157, view) as androidx.constraintlayout.widget.Group?
              if (group2 != null) {
                i_fix = 2131363197
                val maskView = ViewLookup.findChildViewById(2131363197, view) as HollowMaskView?
                if (maskView != null) {
                  i_fix = 2131363280
                  val view2 = ViewLookup.findChildViewById(2131363280, view) as androidx.appcompat.widget.AppCompatImageView?
                  if (view2 != null) {
                    i_fix = 2131363281
                    val view3 = ViewLookup.findChildViewById(2131363281, view) as androidx.appcompat.widget.AppCompatImageView?
                    if (view3 != null) {
                      i_fix = 2131363282
                      val view4 = ViewLookup.findChildViewById(2131363282, view) as androidx.appcompat.widget.AppCompatTextView?
                      if (view4 != null) {
                        i_fix = 2131363283
                        if (ViewLookup.findChildViewById(2131363283, view) as androidx.appcompat.widget.AppCompatTextView? != null) {
                          i_fix = 2131363284
                          val view5 = ViewLookup.findChildViewById(2131363284, view) as androidx.appcompat.widget.AppCompatImageView?
                          if (view5 != null) {
                            i_fix = 2131363285
                            val layout = ViewLookup.findChildViewById(2131363285, view) as android.widget.RelativeLayout?
                            if (layout != null) {
                              i_fix = 2131363286
                              if (ViewLookup.findChildViewById(2131363286, view) as androidx.appcompat.widget.AppCompatTextView? != null) {
                                i_fix = 2131363287
                                val view6 = ViewLookup.findChildViewById(2131363287, view) as androidx.appcompat.widget.AppCompatImageView?
                                if (view6 != null) {
                                  i_fix = 2131363852
                                  val view7 = ViewLookup.findChildViewById(2131363852, view) as com.airbnb.lottie.LottieAnimationView?
                                  if (view7 != null) {
                                    i_fix = 2131363855
                                    if (ViewLookup.findChildViewById(2131363855, view) as com.airbnb.lottie.LottieAnimationView? != null) {
                                      i_fix = 2131364323
                                      val view8 = ViewLookup.findChildViewById(2131364323, view) as androidx.appcompat.widget.AppCompatImageView?
                                      if (view8 != null) {
                                        i_fix = 2131364349
                                        val imageView = ViewLookup.findChildViewById(2131364349, view) as com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView?
                                        if (imageView != null) {
                                          i_fix = 2131364350
                                          val contentView = ViewLookup.findChildViewById(2131364350, view) as android.widget.FrameLayout?
                                          if (contentView != null) {
                                            val container = (view as MagnifierContainer)
                                            i_fix = 2131364705
                                            val progressView = ViewLookup.findChildViewById(2131364705, view) as ProgressView?
                                            if (progressView != null) {
                                              i_fix = 2131364707
                                              val view11 = ViewLookup.findChildViewById(2131364707, view) as androidx.appcompat.widget.AppCompatImageView?
                                              if (view11 != null) {
                                                i_fix = 2131364817
                                                val overlayView = ViewLookup.findChildViewById(2131364817, view) as OCRSelectionOverlayView?
                                                if (overlayView != null) {
                                                  i_fix = 2131365226
                                                  val tipRootView = ViewLookup.findChildViewById(2131365226, view)
                                                  if (tipRootView != null) {
                                                    // Views inside the included layout report their own missing id
                                                    var childId = 2131363637
                                                    val tipIconView = ViewLookup.findChildViewById(2131363637, tipRootView) as androidx.appcompat.widget.AppCompatImageView?
                                                    if (tipIconView != null) {
                                                      childId = 2131365785
                                                      val tipTextView = ViewLookup.findChildViewById(2131365785, tipRootView) as androidx.appcompat.widget.AppCompatTextView?
                                                      if (tipTextView != null) {
                                                        val tipBinding = IconTextRowBinding(3, tipRootView as android.widget.LinearLayout, tipIconView, tipTextView)
                                                        i_fix = 2131365845
                                                        val view16 = ViewLookup.findChildViewById(2131365845, view)
                                                        if (view16 != null) {
                                                          i_fix = 2131365867
                                                          val view17 = ViewLookup.findChildViewById(2131365867, view)
                                                          if (view17 != null) {
                                                            i_fix = 2131365969
                                                            val view18 = ViewLookup.findChildViewById(2131365969, view)
                                                            if (view18 != null) {
                                                              return ImageTextEditorBinding(container, group, group1, group2, maskView, view2, view3, view4, view5, layout, view6, view7, view8, imageView, contentView, progressView, view11, overlayView, tipBinding, view16, view17, view18)
                                                            }
                                                          }
                                                        }
                                                        return@l1
                                                      }
                                                    }
                                                    val childName = tipRootView.resources.getResourceName(childId)
                                                    throw NullPointerException(i_2.k("", "") + childName)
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
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(i_fix)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    fun outputPath(): String = pathLazy.value
    fun currentPage(): Int = intent?.getIntExtra(EXTRA_PAGE, 1) ?: 1

    override fun getLayoutResId(): Int = 2131558455

    override fun createContentView(): View = binding().root

    /**
     * The edits made in the OCR edit dialog: the word diff of the selection ([onResultReady])
     * is drawn into the image; the selection is kept to be restored if the edit fails.
     */
    private val editListener = object : OcrSelectionListener {
        override fun onWordSelected(
            index: Int,
            word: String,
            text: String,
            selectionRange: OCRSelectionOverlayView.SelectionRange?,
            rect: IntArray
        ) {
            viewModel().editSelection = selectionRange
        }

        override fun onSelectionSaved(selectionRange: OCRSelectionOverlayView.SelectionRange?) {
            viewModel().editSelection = selectionRange
        }

        override fun onDismiss() {
            viewModel().editSelection = null
        }

        override fun onRegionsChanged(
            selectionRange: OCRSelectionOverlayView.SelectionRange?,
            regions: LinkedHashMap<*, *>,
            allText: String,
            rect1: IntArray
        ) {
            viewModel().editSelection = selectionRange
        }

        /** The toasts over the editor sit above the controls below the image. */
        override fun getIconRes(): Int = binding().root.height - binding().contentView.bottom

        override fun onResultReady(editData: MultiEditData?, selectionRange: OCRSelectionOverlayView.SelectionRange?) {
            val data = imgData
            val overlay = binding().overlayView
            if (data == null || editData == null || editData.items.isEmpty()) {
                overlay.resetSelection()
                return
            }
            viewModel().editSelection = selectionRange
            val rects = editData.items.mapNotNull { it.rect }
            val startX = Ref.FloatRef().apply { element = rects.minOfOrNull { it.left } ?: 0f }
            val endX = Ref.FloatRef().apply { element = rects.maxOfOrNull { it.right } ?: 0f }
            overlay.editing = true
            overlay.clearSelection()
            pendingJob = lifecycleScope.launch(Dispatchers.IO) {
                applyMultipleWordsEdit(data, editData, startX, endX)
            }
        }
    }

    /** Opens the edit dialog over the words just selected in the overlay. */
    private fun openEditDialog() {
        val overlay = binding().overlayView
        if (OCRSelectionOverlayView.isBlockedByEditing(overlay) || overlay.dialogShowing) return
        val state = overlay.selectionState() ?: return
        val dialog = OcrEditDialog(this, state.selectedText, state, overlay.selectionSnapshot)
        overlay.dialogShowing = true
        dialog.setOnDismissListener(DismissDispatcher(overlay, 2))
        dialog.show()
    }

    override fun initViews() {
        immersionBar = ImmersionBar.with(this)
        binding().overlayView.mapper = { x, y -> mapToView(x, y) }
        binding().overlayView.listener = editListener
        binding().overlayView.selectionListener = OCRSelectionOverlayView.SelectionListener { range ->
            if (range != null) openEditDialog()
        }
        binding().root.post {
            viewWidth.value = binding().root.width
            viewHeight.value = binding().root.height
        }
        updateControls()
    }

    override fun initData() {
        lifecycleScope.launch { observeEditState() }
        lifecycleScope.launch { observeOcrState() }
        lifecycleScope.launch { observeSaveState() }
        lifecycleScope.launch { observeUiState() }
        lifecycleScope.launch { observePremium(Ref.ObjectRef()) }
        lifecycleScope.launch { loadPdfImageFile() }
    }

    /** 1 idle, 2 out of memory, 3 failed: the editor's controls follow it. */
    fun setUiState(state: Int) {
        uiState = state
        binding().overlayView.editing = false
        setLoading(false)
        updateControls()
    }

    fun setLoading(isEdit: Boolean) {
        val loading = isEdit || maskPhase == MaskPhase.LOADING
        binding().progressView.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) binding().progressView.startLoading() else binding().progressView.stopLoading()
    }

    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        lifecycleScope.launch {
            delay(delayMillis)
            block()
        }
    }

    /** Masks the boxes of the text being read, in the view's coordinates. */
    fun applyMaskRects() {
        binding().maskView.hollows = maskRects.map { rect ->
            val topLeft = mapToView(rect.left, rect.top)
            val bottomRight = mapToView(rect.right, rect.bottom)
            if (topLeft == null || bottomRight == null) rect
            else RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        }
    }

    fun startOcrSession() {
        binding().overlayView.visibility = View.VISIBLE
    }

    fun finishOcrSession() {
        maskPhase = MaskPhase.NONE
        binding().maskView.visibility = View.GONE
        updateControls()
    }

    fun showImage(data: ImageEditData) {
        bitmapWidth.value = data.width ?: 0
        bitmapHeight.value = data.height ?: 0
        binding().imageView.setImage(ImageSource.uri(Uri.fromFile(File(data.path))))
    }

    fun mapToView(x: Float, y: Float): PointF? = binding().imageView.sourceToViewCoord(x, y)

    fun applyEditData(data: ImageEditData) {
        imgData = data
        showImage(data)
        updateControls()
    }

    fun isFeatureUnlocked(): Boolean = BillingConfigImpl.isPremium()

    fun onPremiumReady() {
        purchaseRequested = false
        shouldCountSave = true
        imgData?.let { viewModel().save(it) }
    }

    fun onSaveFinished() {
        updateControls()
    }

    fun updateControls() {
        val hasImage = imgData != null
        binding().contentView.visibility = if (hasImage) View.VISIBLE else View.GONE
        binding().overlayView.isEnabled = hasImage && uiState == 1
    }

    fun toastAnchor(): View = binding().contentView

    /** Draws the page of [outputPath] to an image, shows it and starts reading its text. */
    suspend fun loadPdfImageFile() {
        val outFile = File(cacheDir, "image_text_editor_${currentPage()}.png")
        val drawn = withContext(Dispatchers.IO) {
            outFile.delete()
            ReaderPDFCore.drawPdf(
                outFile.path, outputPath(), mutableListOf(currentPage()), password, resolution,
                object : PDFListener {
                    override fun onPdfEvent(i: Int, i2: Int, obj: Any?) {}
                },
                cookie
            )
        }
        if (drawn <= 0 && !outFile.exists()) {
            onOriginImageFailed()
            return
        }
        val data = ImageEditData(outFile.path, outFile.path)
        imgData = data
        showOriginImage(data)
        maskPhase = MaskPhase.LOADING
        binding().maskView.visibility = View.VISIBLE
        extractJob = lifecycleScope.launch(Dispatchers.IO) { startExtractTextJob() }
    }

    override fun onDestroy() {
        cookie.cancel()
        binding().root.removeCallbacks(hideRunnable)
        super.onDestroy()
    }
}
