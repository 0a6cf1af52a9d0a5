package pdf.pdfreader.viewer.editor.free.ui.convert

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.ImageGridAdapter
import app.adapters.PhotoGalleryAdapter
import app.imageconfig.ImageItem
import app.camera.SizeComparator2
import app.viewmodel.DocumentViewModel
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import state.AppStateHolder

/**
 * Pages through the images chosen so far (DocumentViewModel's selection, shown by a
 * PhotoGalleryAdapter); confirm hands them on like the chooser's next button.
 */
open class ReaderSelectImagePreviewActivity : ToolsBaseActivity() {

    val viewModel: DocumentViewModel by lazy {
        ViewModelProvider(this).get(DocumentViewModel::class.java)
    }
    val pagerAdapter: PhotoGalleryAdapter by lazy {
        @Suppress("UNCHECKED_CAST")
        val list = viewModel.selectedImages.value as ArrayList<ImageItem>?
        val imgList = list ?: ArrayList()
        PhotoGalleryAdapter(
            imgList,
            ItemClickHandler(this, 1),
            SizeComparator2(1)
        )
    }

    /** The selected images in a strip; a click shows that image, its menu drops it. */
    private val thumbnailAdapter = ImageGridAdapter(object : ImageGridAdapter.ItemListener {
        override fun onItemClick(item: ImageItem, position: Int) {
            lastClickedPosition = position
            val index = pagerAdapter.items.indexOf(item)
            if (index >= 0) viewPager.setCurrentItem(index, false)
        }

        override fun onItemMenuClick(item: ImageItem, position: Int) {
            lastClickedPosition = position
            AppStateHolder.toggleSelection(item)
            refreshPreview()
        }
    }, 1, true)

    var lastClickedPosition = -1
    var singleMode = false
    var multiSelect = true

    lateinit var confirmButton: View
    lateinit var backView: View
    lateinit var countView: TextView
    lateinit var viewPager: ViewPager2
    lateinit var thumbnailList: RecyclerView
    lateinit var titleView: TextView
    lateinit var selectIcon: View

    override fun getLayoutResId(): Int = R.layout.activity_img_preview

    override fun initData() {}

    override fun initViews() {
        singleMode = intent.getBooleanExtra(ReaderImg2PDFChooseActivity.EXTRA_MULTI, false).not()
        multiSelect = !singleMode
        intent.getStringExtra(ReaderImg2PDFChooseActivity.EXTRA_WORKFLOW)?.let { toolType = it }
        sourceIndex = intent.getIntExtra(ReaderImg2PDFChooseActivity.EXTRA_SOURCE_INDEX, sourceIndex)
        confirmButton = findViewById(R.id.preview_confirm)
        backView = findViewById(R.id.preview_back)
        countView = findViewById(R.id.preview_count)
        viewPager = findViewById(R.id.preview_pager)
        thumbnailList = findViewById(R.id.preview_thumbnails)
        titleView = findViewById(R.id.preview_indicator)
        selectIcon = findViewById(R.id.preview_check)
        thumbnailList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        thumbnailList.adapter = thumbnailAdapter
        thumbnailAdapter.setItems(viewModel.selectedImages.value ?: ArrayList())
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTitle()
                updateSelectIcon()
            }
        })
        selectIcon.setOnClickListener {
            pagerAdapter.items.getOrNull(viewPager.currentItem)?.let { item ->
                AppStateHolder.toggleSelection(item)
                refreshPreview()
            }
        }
        confirmButton.setOnClickListener { onClick2(it) }
        backView.setOnClickListener { onClick2(it) }
        val id = intent.getLongExtra(EXTRA_ITEM_ID, -1L)
        val index = pagerAdapter.items.indexOfFirst { it.timestamp == id }
        if (index >= 0) viewPager.setCurrentItem(index, false)
        refreshPreview()
    }

    fun viewModel(): DocumentViewModel = viewModel

    fun getThumbnailAdapter(): ImageGridAdapter = thumbnailAdapter

    fun getPreviewAdapter(): PhotoGalleryAdapter = pagerAdapter

    fun updateTitle() {
        titleView.text = "${viewPager.currentItem + 1}/${pagerAdapter.items.size}"
    }

    /** The check icon shows whether the page in view is selected. */
    fun updateSelectIcon() {
        val item = pagerAdapter.items.getOrNull(viewPager.currentItem)
        selectIcon.isSelected = item != null && viewModel.selectedImages.value?.contains(item) == true
    }

    fun isMultiSelectMode(): Boolean = multiSelect

    fun getSelectedCount(): Int = viewModel.selectedImages.value?.size ?: 0

    fun canConfirm(): Boolean = getSelectedCount() > 0

    fun updateSelectedCount(count: Int) {
        countView.text = if (count > 0) count.toString() else ""
    }

    fun refreshPreview() {
        pagerAdapter.notifyDataSetChanged()
        thumbnailAdapter.setItems(viewModel.selectedImages.value ?: ArrayList())
        updateTitle()
        updateSelectIcon()
        confirmButton.isEnabled = if (isMultiSelectMode()) getSelectedCount() >= 2 else canConfirm()
        updateSelectedCount(getSelectedCount())
    }

    fun onClick2(view: View) {
        when (view) {
            confirmButton -> onConfirm()
            backView -> finish()
        }
    }

    /** The chooser's own step: the images go to the conversion. */
    open fun onConfirm() {
        val images = viewModel.selectedImages.value ?: return
        if (images.isEmpty()) return
        val intent = android.content.Intent(this, ReaderImg2PDFConvertActivity::class.java)
        intent.putExtra(ReaderImg2PDFChooseActivity.EXTRA_WORKFLOW, toolType)
        kotlin.collections.i_2.putRouteParm(intent, routeParm)
        startActivity(intent)
    }

    /** Overwrites [target] with the imported image; edits made on the old image are dropped. */
    fun resetItem(target: ImageItem?, imported: ImageItem, fileSize: Long) {
        target ?: return
        target.displayName = imported.displayName
        target.filePath = imported.filePath
        target.fileSize = fileSize
        target.ocrText = null
        target.ocrResult = null
        target.thumbnail = null
        target.isEdited = true
        target.refresh()
        AppStateHolder.clearCache()
    }

    companion object {
        const val EXTRA_ITEM_ID = "select_preview_item_id"
    }
}
