package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import app.binding.ConvertLayoutBinding
import app.imageconfig.ImageItem
import app.scan.convert.ScanCallback
import app.scan.convert.ScanPdfTask
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ImagePreviewViewModel
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import state.AppStateHolder
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ID card screen: the sides just taken (AppStateHolder.images) shown on the paper as they will
 * be printed, and the step that puts them on one A4 page of a new PDF. [cardType] is the card:
 * 10 ID card, 11 business card, 12 driving licence, 13 passport.
 */
class IDCardScanConvertActivity : ToolsBaseActivity() {

    val binding: ConvertLayoutBinding by lazy { ConvertLayoutBinder(this, 0).invoke() as ConvertLayoutBinding }
    val viewModel: ImagePreviewViewModel by viewModels()
    val mainHandler = Handler(Looper.getMainLooper())
    val converting = AtomicBoolean(false)
    private val convertExecutor = Executors.newSingleThreadExecutor()

    var cardType = 10
    @JvmField
    var handled = false
    var isConverting = false
    var convertItems: ArrayList<ImageItem> = ArrayList()
    var startTime = 0L
    var isInBackground = false
    var pendingResult = false
    var pendingSubscription = false
    var isUnlocked = false
    var filterMode = false
    var callbackInvoked = false
    var resultFile: File? = null
    var resultEntity: PdfPreviewEntity? = null
    var scanCallback: ScanCallback? = null

    val scanType: String get() = toolType
    val entrySource: String? get() = routeFrom

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {
        cardType = intent.getIntExtra(EXTRA_CARD_TYPE, 10)
        viewModel.images.clear()
        viewModel.images.addAll(AppStateHolder.getItems())
        viewModel.images.forEach { it.adjustType = ImageAdjustType.PREVIEW }
    }

    override fun initViews() {
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.convertButton.setOnClickListener { if (isClickAllowed()) startConvert() }
        binding.pageText.text = viewModel.images.size.toString()
    }

    override fun onStart() {
        super.onStart()
        isInBackground = false
        if (pendingResult) {
            pendingResult = false
            resultFile?.let { onConvertFinished(it, 1) }
        }
    }

    override fun onStop() {
        super.onStop()
        isInBackground = true
    }

    override fun onDestroy() {
        scanCallback?.isCancelled?.set(true)
        convertExecutor.shutdown()
        super.onDestroy()
    }

    @JvmName("imagePreviewViewModel")
    fun getViewModel(): ImagePreviewViewModel = viewModel

    fun getScanViewModel(): ImagePreviewViewModel = viewModel

    fun getConvertViewModel(): ImagePreviewViewModel = viewModel

    fun pageModeState() = viewModel.mode.value

    @JvmName("idCardCameraMode")
    fun getCameraMode(): CameraMode = CameraMode.ID_CARD

    fun getCameraSource(): ToolsRouteParm? = routeParm

    fun isClickAllowed(): Boolean = !converting.get() && viewModel.images.isNotEmpty()

    /** Puts the sides on one A4 page and saves it as a PDF in the app's folder. */
    fun startConvert() {
        if (!converting.compareAndSet(false, true)) return
        isConverting = true
        startTime = System.currentTimeMillis()
        convertItems = ArrayList(viewModel.images)
        PDFBoxResourceLoader.init(applicationContext)
        val callback = ScanCallback(this)
        scanCallback = callback
        val dir = getExternalFilesDir(null) ?: filesDir
        val name = "ID_" + System.currentTimeMillis()
        convertExecutor.execute(ScanPdfTask(convertItems, cardType, callback, this, PDDocument(), dir.absolutePath, name, this))
    }

    fun onConvertFinished(file: File, pageCount: Int) {
        converting.set(false)
        isConverting = false
        resultFile = file
        if (isInBackground) {
            pendingResult = true
            return
        }
        resultEntity = PdfPreviewEntity().apply {
            path = file.absolutePath
            name = file.name
            size = file.length()
            date = file.lastModified()
            page = pageCount
        }
        onPreviewSaved(resultEntity)
    }

    fun onConvertFailed(error: Throwable) {
        converting.set(false)
        isConverting = false
        app.ads2.ToastHelper.showToast(this, error.message ?: error.toString(), false, null, -1)
    }

    fun finishConvert() {
        scanCallback?.isCancelled?.set(true)
        converting.set(false)
        isConverting = false
    }

    fun onPreviewReady() {
        binding.topCornerView.visibility = View.VISIBLE
        binding.bottomCornerView.visibility = View.VISIBLE
    }

    fun showFilterSheet() {
        filterMode = true
        viewModel.images.forEach { it.adjustType = ImageAdjustType.FILTER }
        binding.filterPanel.visibility = View.VISIBLE
        binding.toolPanel.visibility = View.GONE
    }

    fun updatePages(pages: List<ImageItem>, clearCache: Boolean) {
        if (clearCache) pages.forEach { it.previewCache = null }
        viewModel.switchToPreview()
    }

    class ConvertResultListener(val path: String, val activity: IDCardScanConvertActivity, val pageCount: Int) :
        app.db2.PdfPreviewCache.ResultCallback {
        override fun onResult(list: java.util.ArrayList<PdfPreviewEntity>?) {
            activity.mainHandler.post { activity.onConvertFinished(File(path), pageCount) }
        }
    }

    companion object {
        const val EXTRA_CARD_TYPE = "card_type"

        @JvmStatic
        fun isDarkModeTest(): Boolean = false

        fun start(context: Context, workflow: String, cardType: Int) {
            context.startActivity(
                Intent(context, IDCardScanConvertActivity::class.java)
                    .putExtra(EXTRA_TOOL_TYPE, workflow)
                    .putExtra(EXTRA_CARD_TYPE, cardType)
            )
        }
    }
}
