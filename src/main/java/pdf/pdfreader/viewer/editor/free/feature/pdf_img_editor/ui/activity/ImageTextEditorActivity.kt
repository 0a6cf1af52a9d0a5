package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.binding.ImageTextEditorBinding
import app.consent.ProviderFunction
import app.ui.ActionWrapper
import app.ui.LazyInitializer
import app.ui.LazyProvider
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
    private val bindingLazy = lazy { ActionWrapper(this, 15).invoke() as ImageTextEditorBinding }
    private val pathLazy = lazy { ProviderFunction(this, 13).invoke() as String }
    private val resolutionLazy = lazy { LazyInitializer(this, 14).invoke() as Int }
    private val floatValueLazy = lazy { LazyProvider(this, 11).invoke() as Float }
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

    fun outputPath(): String = pathLazy.value
    fun currentPage(): Int = intent?.getIntExtra(EXTRA_PAGE, 1) ?: 1

    override fun getLayoutResId(): Int = 2131558455

    override fun createContentView(): View = binding().root

    override fun initViews() {
        immersionBar = ImmersionBar.with(this)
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
