package pdf.pdfreader.viewer.editor.free.ui.convert

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.swipe.SwipeDismissCallback
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ConfirmImageAdapter
import app.db2.PdfPreviewCache
import app.imageconfig.ImageItem
import app.ui.RenameDialog2
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import state.AppStateHolder

/**
 * The images-to-PDF conversion: the chosen images (AppStateHolder's selection) show in a
 * ConfirmImageAdapter grid; convert writes each as an A4 page (pdfbox) into outputDir/<name>.pdf,
 * then the file joins the file list through PdfPreviewCache and ConvertResultCallback.
 */
class ReaderImg2PDFConvertActivity : ToolsBaseActivity(), ConfirmImageAdapter.ActionListener {

    /** State of the conversion that other screens' handlers read. */
    class ConvertViewModel : ViewModel() {
        var isConverting = false
        var isPreviewMode = false
    }

    /** Flags an engine-driven conversion sets: running, and the engine ready for the next one. */
    class ConvertHelper {
        val stateFlow = AtomicBoolean(false)
        val engineReady = AtomicBoolean(true)
    }

    /** Refreshes the convert button from the grid's state. */
    inner class Controller {
        fun update() {
            convertButton.isEnabled = !isConverting && adapter.items.any { !it.isAddItem }
        }
    }

    private val convertModel: ConvertViewModel by viewModels()
    private val controller = Controller()
    private val convertExecutor = Executors.newSingleThreadExecutor()

    val uiHandler = UiHandler(Looper.getMainLooper())
    val adapter = ConfirmImageAdapter(this)
    /** The folder the PDF goes to; empty means the app's default folder. */
    val outputDir: Lazy<String?> = lazy { routeParm?.targetSaveDir }
    val operateTask = OperateExecuteTask()

    var convertHelper: ConvertHelper? = null
    var isConverting = false
    var isPurchasing = false
    var startTime = 0L
    var cancelDialog: android.app.Dialog? = null
    var renameDialog: RenameDialog2? = null

    lateinit var loadingView: View
    lateinit var progressBar: ProgressBar
    lateinit var guideCloseView: View
    lateinit var adContainer: ViewGroup
    lateinit var adPlaceholder: View
    lateinit var convertButton: TextView
    lateinit var nameEdit: EditText
    lateinit var recyclerView: RecyclerView

    override fun getLayoutResId(): Int = R.layout.activity_img2pdf_convert

    override fun initData() {}

    override fun initViews() {
        loadingView = findViewById(R.id.convert_loading)
        progressBar = findViewById(R.id.convert_progress)
        guideCloseView = findViewById(R.id.convert_back)
        adContainer = findViewById(R.id.convert_ad_container)
        adPlaceholder = findViewById(R.id.convert_ad_placeholder)
        convertButton = findViewById(R.id.convert_button)
        nameEdit = findViewById(R.id.convert_name)
        recyclerView = findViewById(R.id.convert_list)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter
        // Pages are put in order by dragging them (the adapter's touchHelper starts the drag).
        adapter.touchHelper = ItemTouchHelper(SwipeDismissCallback(adapter, 0)).also { it.attachToRecyclerView(recyclerView) }
        val click = ConvertViewClickFunction(this)
        convertButton.setOnClickListener { click(it) }
        guideCloseView.setOnClickListener { click(it) }
        nameEdit.setText(getFileNamePrefix() + System.currentTimeMillis())
        refreshItems()

        val lastPremium = Ref.ObjectRef<Boolean?>()
        lifecycleScope.launch { observePremiumState(lastPremium, this@ReaderImg2PDFConvertActivity) }
        lifecycleScope.launch { observeNetworkState(this@ReaderImg2PDFConvertActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        convertExecutor.shutdown()
    }

    fun viewModel(): ConvertViewModel = convertModel

    fun convertViewModel(): ConvertViewModel = convertModel

    fun getController(): Controller = controller

    fun isFinishingOrDestroyed(): Boolean = isFinishing || isDestroyed

    fun currentMode(): String = toolType

    @JvmName("currentCameraMode")
    fun getCameraMode(): CameraMode = cameraMode

    fun getCameraSource(): ToolsRouteParm? = routeParm

    fun renameOptions(): Int = 0

    /** Fills the grid from the shared selection. */
    fun refreshItems() {
        val images = AppStateHolder.selectedItems.value ?: ArrayList<ImageItem>()
        adapter.items.clear()
        adapter.items.addAll(images)
        // The grid draws each page's edited copy; a chosen image not edited is its own copy.
        images.forEach { it.edited = it.edited ?: it }
        // The adapter shows its last item as the entry that adds another page.
        adapter.items.add(ImageItem().apply { isAddItem = true })
        adapter.notifyDataSetChanged()
        controller.update()
    }

    fun onViewClick(view: View) = onViewClicked(view)

    fun onViewClicked(view: View) {
        when (view) {
            convertButton -> startConvert()
            guideCloseView -> finish()
        }
    }


    /** 0 converting, 1 cancelled/idle, 2 done; [message] is shown under the progress. */
    fun updateConvertState(state: Int, message: String) {
        isConverting = state == 0
        convertModel.isConverting = isConverting
        loadingView.visibility = if (isConverting) View.VISIBLE else View.GONE
        if (!isConverting) progressBar.progress = 0
        controller.update()
    }

    fun startConvert() {
        if (isConverting) return
        val images = ArrayList(adapter.items.filter { !it.isAddItem })
        if (images.isEmpty()) return
        val name = nameEdit.text.toString().ifEmpty { getFileNamePrefix() + System.currentTimeMillis() }
        val dir = outputDir.value?.takeIf { it.isNotEmpty() }?.let { File(it) }
            ?: File(getExternalFilesDir(null) ?: filesDir, "PDF")
        startTime = System.currentTimeMillis()
        updateConvertState(0, "")
        PDFBoxResourceLoader.init(applicationContext)
        convertExecutor.execute {
            try {
                val output = File(dir, "$name.pdf")
                output.parentFile?.mkdirs()
                PDDocument().use { document ->
                    images.forEachIndexed { index, item ->
                        val page = PDPage(PDRectangle.A4)
                        document.addPage(page)
                        val image = PDImageXObject.createFromFileByContent(File((item.edited ?: item).filePath), document)
                        val scale = minOf(PDRectangle.A4.width / image.width, PDRectangle.A4.height / image.height)
                        val w = image.width * scale
                        val h = image.height * scale
                        PDPageContentStream(document, page).use {
                            it.drawImage(image, (PDRectangle.A4.width - w) / 2, (PDRectangle.A4.height - h) / 2, w, h)
                        }
                        val done = index + 1
                        uiHandler.post { progressBar.progress = done * 100 / images.size }
                    }
                    document.save(output)
                }
                val entity = PdfPreviewEntity(output)
                entity.page = images.size
                PdfPreviewCache.getInstance(this).mergePreviews(listOf(entity),
                    ConvertResultCallback(output.path, this, images.size))
            } catch (e: Exception) {
                uiHandler.post { updateConvertState(1, e.message ?: "") }
            }
        }
    }

    fun closeConversionDialog() {
        updateConvertState(2, "")
        cancelDialog?.dismiss()
    }

    override fun onAddPage() {
        finish()
    }

    override fun onChanged() {
        controller.update()
    }

    override fun onItemRemoved(position: Int) {
        if (position in adapter.items.indices) {
            adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        controller.update()
    }

    override fun onClose() {
        finish()
    }

    override fun onDone() {
        startConvert()
    }
}
