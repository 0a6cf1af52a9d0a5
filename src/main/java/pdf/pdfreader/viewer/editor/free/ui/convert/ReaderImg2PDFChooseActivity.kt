package pdf.pdfreader.viewer.editor.free.ui.convert

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ImageGridAdapter
import app.imageconfig.ImageEntry
import app.imageconfig.ImageItem
import kotlinx.coroutines.launch
import java.io.File
import java.util.TreeMap
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.ImageChooseWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import state.AppStateHolder

/**
 * Picks the images that become a PDF (or feed a tool). The selected images show in a strip
 * (imageAdapter, an ImageGridAdapter of view type 1); next hands them on (onConfirmImages).
 * Written from its callers: the extras are those that start() and the subclasses put.
 */
open class ReaderImg2PDFChooseActivity : ToolsBaseActivity() {

    var chooseType = 0
    var isFromTools = false
    var isFromCamera = false
    var selectedIndex = -1
    var multiChoose = true
    var hasSelected = false

    lateinit var nextButton: View
    lateinit var backView: View
    lateinit var selectAllView: View
    lateinit var progressView: View
    lateinit var importFileLayout: View
    lateinit var fileNameText: TextView
    lateinit var overlayView: View
    lateinit var rotatedView: View
    @set:JvmName("assignContentView")
    lateinit var contentView: View
    lateinit var adContainer: ViewGroup
    lateinit var placeholderView: View
    lateinit var titleView: TextView
    lateinit var countView: TextView
    lateinit var topActionView: View
    lateinit var recyclerView: RecyclerView
    lateinit var bottomBar: View

    /** Drag-to-select over the grid; the chooser without a grid gesture has none. */
    var dragSelectionHelper: DragSelection? = null

    val imageAdapter: ImageGridAdapter by lazy {
        ImageGridAdapter(
            ItemActionListener(this),
            0,
            this is pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleImageChooseActivity
        )
    }

    /** Payload for a partial rebind of one cell (its check state). */
    val changePayload: Lazy<String> = lazy { "selected" }

    private val chooseConfig = ChooseConfig()

    class ChooseConfig {
        var workFlow: ImageChooseWorkFlow? = null
    }

    interface DragSelection {
        fun select(index: Int)
    }

    override fun getLayoutResId(): Int = R.layout.activity_img2pdf_choose

    override fun initData() {}

    override fun initViews() {
        chooseType = intent.getIntExtra(EXTRA_CHOOSE_TYPE, 0)
        multiChoose = intent.getBooleanExtra(EXTRA_MULTI, true)
        isFromTools = intent.getBooleanExtra(EXTRA_FROM_TOOLS, false)
        isFromCamera = intent.getBooleanExtra(EXTRA_FROM_CAMERA, false)
        selectedIndex = intent.getIntExtra(EXTRA_SELECTED_INDEX, -1)
        intent.getStringExtra(EXTRA_WORKFLOW)?.let { toolType = it }
        sourceIndex = intent.getIntExtra(EXTRA_SOURCE_INDEX, sourceIndex)
        turnPageModeIndex = intent.getIntExtra(EXTRA_TURN_PAGE, turnPageModeIndex)
        val mode = intent.getIntExtra(EXTRA_CAMERA_MODE, -1)
        if (mode in CameraMode.values().indices) cameraMode = CameraMode.values()[mode]

        nextButton = findViewById(R.id.choose_next)
        backView = findViewById(R.id.choose_back)
        selectAllView = findViewById(R.id.choose_select_all)
        progressView = findViewById(R.id.choose_progress)
        importFileLayout = findViewById(R.id.choose_import_layout)
        fileNameText = findViewById(R.id.choose_file_name)
        overlayView = findViewById(R.id.choose_overlay)
        rotatedView = findViewById(R.id.choose_arrow)
        contentView = findViewById(R.id.choose_content)
        adContainer = findViewById(R.id.choose_ad_container)
        placeholderView = findViewById(R.id.choose_ad_placeholder)
        titleView = findViewById(R.id.choose_title)
        countView = findViewById(R.id.choose_count)
        topActionView = findViewById(R.id.choose_top_action)
        recyclerView = findViewById(R.id.choose_list)
        bottomBar = findViewById(R.id.choose_bottom_bar)

        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = imageAdapter
        onRecyclerAttached(recyclerView)
        val click = ViewClickFunction(this)
        listOf(nextButton, backView, selectAllView, importFileLayout).forEach { v ->
            v.setOnClickListener { click(it) }
        }
        setTitleText(getString(R.string.select_image))
        logPageShown()

        val lastPremium = Ref.ObjectRef<Boolean?>()
        lifecycleScope.launch { collectPremiumState(lastPremium) }
        lifecycleScope.launch { collectNetworkState() }
        lifecycleScope.launch { collectOcrFlow() }
        scanImages()
    }

    fun getStateManager(): AppStateHolder = AppStateHolder

    fun getChooseConfig(): ChooseConfig = chooseConfig

    @JvmName("topAction")
    fun getTopActionView(): View = topActionView

    fun getDoneButton(): View = nextButton

    fun setTitleText(text: String) {
        titleView.text = text
    }

    fun isMultiChoose(): Boolean = multiChoose

    fun isBannerSuppressed(): Boolean = isFromTools

    fun setActionEnabled(enabled: Boolean) {
        selectAllView.isEnabled = enabled
    }

    fun updateSelectedCount(count: Int) {
        countView.text = if (count > 0) count.toString() else ""
        countView.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun selectTab(index: Int) {
        recyclerView.scrollToPosition(0)
        chooseType = index
    }

    /** Makes sure the shared selection list exists before an item toggles in it. */
    fun ensureSelectionState() {
        if (AppStateHolder.selectedItems.value == null) AppStateHolder.selectedItems.value = ArrayList()
    }

    fun updateSelectionUi() {
        refreshSelectedState()
    }

    /** Redraws the strip and the buttons from the shared selection. */
    fun refreshSelectedState() {
        val selected = AppStateHolder.selectedItems.value ?: ArrayList()
        imageAdapter.notifyItemRangeChanged(0, imageAdapter.items.size, changePayload.value)
        // Several images are needed to go on in the multi chooser (app.ui.CallbackDispatcher3's
        // selection observer, which stays out of the build, enables next from two).
        val enough = selected.isNotEmpty() && (!isMultiChoose() || this is pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleImageChooseActivity || selected.size >= 2)
        nextButton.isEnabled = enough
        updateSelectedCount(selected.size)
        onSelectionChanged(selected.isNotEmpty())
    }

    fun selectedItems(): ArrayList<ImageItem> = AppStateHolder.selectedItems.value ?: ArrayList()

    /** Select-all reads "all selected" once every shown image is in the selection. */
    fun updateSelectAllState(selected: List<ImageItem>) {
        selectAllView.isSelected = imageAdapter.items.isNotEmpty() && selected.containsAll(imageAdapter.items)
    }

    fun updateLayout() {
        contentView.requestLayout()
    }

    fun showItemMenu(item: ImageItem) {
        openSelectPreview(item)
    }

    /**
     * Finds the images in the shared storage, grouped by folder (app.ui.SwitchTask's kind 12 keeps
     * such a map of folder to files as the image entries), then lists them.
     */
    fun scanImages() {
        val root = Environment.getExternalStorageDirectory()
        progressView.visibility = View.VISIBLE
        Thread {
            val folders = TreeMap<String, ArrayList<File>>()
            root.walkTopDown().onEnter { !it.name.startsWith(".") }
                .filter { it.isFile && it.extension.lowercase() in IMAGE_EXTENSIONS }
                .forEach { folders.getOrPut(it.parent ?: "") { ArrayList() }.add(it) }
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                val entries = ArrayList(folders.map { (path, files) -> ImageEntry(path).apply { this.files = files } })
                AppStateHolder.entryList.value = entries
                AppStateHolder.allEntries.value = entries
                progressView.visibility = View.GONE
                refreshList()
            }
        }.start()
    }

    /** The images of the folders found, each once, as items that can be chosen. */
    fun storageImages(): ArrayList<ImageItem> {
        val known = imageAdapter.items.associateBy { it.path }
        val images = ArrayList<ImageItem>()
        AppStateHolder.allEntries.value?.forEach { entry ->
            entry.files.forEach { file ->
                images.add(known[file.path] ?: ImageItem().apply {
                    path = file.path
                    name = file.name
                    size = file.length()
                    timestamp = file.lastModified() * 1000 + images.size
                })
            }
        }
        return images
    }

    open fun refreshList() {
        val images = storageImages()
        imageAdapter.items.clear()
        imageAdapter.items.addAll(images)
        imageAdapter.notifyDataSetChanged()
        if (images.isEmpty()) onEmptyState()
        refreshSelectedState()
    }

    fun onViewClicked(view: View) {
        when (view) {
            backView -> finish()
            nextButton -> onDoneClicked()
            selectAllView -> {
                ensureSelectionState()
                imageAdapter.items.forEach { if (AppStateHolder.selectedItems.value?.contains(it) != true) AppStateHolder.toggleSelection(it) }
                refreshSelectedState()
            }
            importFileLayout -> openCamera()
        }
    }

    open fun onDoneClicked() {
        submitSelection()
    }

    fun submitSelection() {
        onConfirmImages()
    }

    /** Hands the chosen images on to the convert screen. */
    open fun onConfirmImages() {
        val selected = AppStateHolder.selectedItems.value
        if (selected.isNullOrEmpty()) return
        val intent = Intent(this, ReaderImg2PDFConvertActivity::class.java)
        intent.putExtra(EXTRA_WORKFLOW, toolType)
        kotlin.collections.i_2.putRouteParm(intent, routeParm)
        startActivity(intent)
    }

    open fun logPageShown() {}

    open fun openCamera() {}

    open fun openPreview(id: Long) {}

    open fun openSelectPreview(item: ImageItem) {
        val intent = Intent(this, ReaderSelectImagePreviewActivity::class.java)
        intent.putExtra(ReaderSelectImagePreviewActivity.EXTRA_ITEM_ID, item.timestamp)
        intent.putExtra(EXTRA_WORKFLOW, toolType)
        startActivity(intent)
    }

    open fun onRecyclerAttached(rv: RecyclerView) {}

    open fun onSelectionChanged(hasSelection: Boolean) {}

    open fun onEmptyState() {}

    open fun onImagesLoaded(images: List<ImageEntry>) {}

    companion object {
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "bmp")
        const val EXTRA_CHOOSE_TYPE = "choose_type"
        const val EXTRA_MULTI = "is_multi_choose"
        const val EXTRA_FROM_TOOLS = "is_from_tools"
        const val EXTRA_FROM_CAMERA = "is_from_camera"
        const val EXTRA_SELECTED_INDEX = "selected_index"
        const val EXTRA_WORKFLOW = "from_workflow"
        const val EXTRA_SOURCE = "from_source"
        const val EXTRA_SOURCE_INDEX = "source_index"
        const val EXTRA_TURN_PAGE = "turn_type"
        const val EXTRA_CAMERA_MODE = "camera_mode"
        const val EXTRA_ID_CARD_TYPE = "id_card_type"

        /** The entry from a screen that names its source, its page and its entry. */
        fun start(activity: Activity, source: String, sourcePage: String, entry: String, routeParm: ToolsRouteParm?) {
            val intent = Intent(activity, ReaderImg2PDFChooseActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_WORKFLOW, sourcePage)
            intent.putExtra("from_entry", entry)
            kotlin.collections.i_2.putRouteParm(intent, routeParm)
            activity.startActivity(intent)
        }

        fun start(
            activity: Activity, multi: Boolean, source: String, workflow: String, fromCamera: Boolean,
            entry: String, cameraMode: CameraMode?, turnPageMode: TurnPageMode?, idCardType: Int?,
            routeFrom: String?, routeParm: ToolsRouteParm?
        ) = startForIdCard(activity, multi, source, workflow, fromCamera, entry, cameraMode, turnPageMode,
            idCardType, false, routeFrom, routeParm)

        fun startForIdCard(
            activity: Activity, multi: Boolean, source: String, workflow: String, fromCamera: Boolean,
            entry: String, cameraMode: CameraMode?, turnPageMode: TurnPageMode?, idCardType: Int?,
            fromTools: Boolean, routeFrom: String?, routeParm: ToolsRouteParm?
        ) {
            val intent = Intent(activity, ReaderImg2PDFChooseActivity::class.java)
            intent.putExtra(EXTRA_MULTI, multi)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_WORKFLOW, workflow)
            intent.putExtra(EXTRA_FROM_CAMERA, fromCamera)
            intent.putExtra("from_entry", entry)
            intent.putExtra(EXTRA_FROM_TOOLS, fromTools)
            cameraMode?.let { intent.putExtra(EXTRA_CAMERA_MODE, it.ordinal) }
            turnPageMode?.let { intent.putExtra(EXTRA_TURN_PAGE, it.ordinal) }
            idCardType?.let { intent.putExtra(EXTRA_ID_CARD_TYPE, it) }
            routeFrom?.let { intent.putExtra("from", it) }
            kotlin.collections.i_2.putRouteParm(intent, routeParm)
            activity.startActivity(intent)
        }
    }
}
