package pdf.pdfreader.viewer.editor.free.ui.convert

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.ImageGridAdapter
import app.adapters.PhotoGalleryAdapter
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import state.AppStateHolder

/**
 * Pages through the chooser's images (the pager) with the selected ones in a strip below
 * (gridAdapter); the check icon toggles the shown image, confirm returns to the chooser.
 */
class ReaderImgPreviewActivity : ToolsBaseActivity() {

    /** A strip click shows that image; its menu removes it from the selection. */
    class ImagePreviewItemListener(private val activity: ReaderImgPreviewActivity) : ImageGridAdapter.ItemListener {
        override fun onItemClick(item: ImageItem, position: Int) {
            val index = activity.images.indexOf(item)
            if (index >= 0) activity.viewPager.currentItem = index
        }

        override fun onItemMenuClick(item: ImageItem, position: Int) {
            AppStateHolder.toggleSelection(item)
            activity.updateSelectionIcon(activity.images.getOrNull(activity.viewPager.currentItem) ?: item)
        }
    }

    val gridAdapter: Lazy<ImageGridAdapter> = lazy {
        ImageGridAdapter(
            ImagePreviewItemListener(this),
            1,
            toolsMode
        )
    }
    val images = ArrayList<ImageItem>()

    var toolsMode = false
    var isSingleMode = false
    var totalPages = 0

    lateinit var confirmButton: View
    lateinit var backView: View
    lateinit var checkView: TextView
    lateinit var countView: TextView
    lateinit var indicatorView: TextView
    lateinit var bottomSheet: View
    lateinit var thumbnailList: RecyclerView
    lateinit var viewPager: ViewPager2

    override fun getLayoutResId(): Int = R.layout.activity_img_preview

    override fun initData() {}

    override fun initViews() {
        toolsMode = intent.getBooleanExtra(ReaderImg2PDFChooseActivity.EXTRA_FROM_TOOLS, false)
        isSingleMode = intent.getBooleanExtra(ReaderImg2PDFChooseActivity.EXTRA_MULTI, true).not()
        intent.getStringExtra(ReaderImg2PDFChooseActivity.EXTRA_WORKFLOW)?.let { toolType = it }
        confirmButton = findViewById(R.id.preview_confirm)
        backView = findViewById(R.id.preview_back)
        checkView = findViewById(R.id.preview_check)
        countView = findViewById(R.id.preview_count)
        indicatorView = findViewById(R.id.preview_indicator)
        bottomSheet = findViewById(R.id.preview_bottom)
        thumbnailList = findViewById(R.id.preview_thumbnails)
        viewPager = findViewById(R.id.preview_pager)

        images.addAll(AppStateHolder.pageList.value ?: ArrayList())
        totalPages = images.size
        viewPager.adapter = PhotoGalleryAdapter(images, null, null)
        thumbnailList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        thumbnailList.adapter = gridAdapter.value
        gridAdapter.value.setItems(AppStateHolder.selectedItems.value ?: ArrayList())
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator()
                images.getOrNull(position)?.let { updateSelectionIcon(it) }
            }
        })
        val click = View.OnClickListener { onButtonClick(it) }
        confirmButton.setOnClickListener(click)
        backView.setOnClickListener(click)
        checkView.setOnClickListener(click)
        val id = intent.getLongExtra(ReaderSelectImagePreviewActivity.EXTRA_ITEM_ID, -1L)
        val index = images.indexOfFirst { it.timestamp == id }
        if (index >= 0) viewPager.setCurrentItem(index, false)
        updatePageIndicator()
    }

    /** Shows [item] in the pager and its check state. */
    fun showImage(item: ImageItem?) {
        item ?: return
        val index = images.indexOf(item)
        if (index >= 0 && index != viewPager.currentItem) viewPager.setCurrentItem(index, false)
        updateSelectionIcon(item)
    }

    fun isActiveAndAlive(): Boolean = !isFinishing && !isDestroyed

    fun isMergeMode(): Boolean = !toolsMode

    fun setActionEnabled(enabled: Boolean) {
        checkView.isEnabled = enabled
    }

    fun updateSelectedCount(count: Int) {
        countView.text = if (count > 0) count.toString() else ""
    }

    fun updatePageIndicator() {
        indicatorView.text = "${viewPager.currentItem + 1}/$totalPages"
    }

    fun updateSelectionIcon(item: ImageItem) {
        val selected = AppStateHolder.selectedItems.value?.contains(item) == true
        checkView.isSelected = selected
        val count = AppStateHolder.selectedItems.value?.size ?: 0
        confirmButton.isEnabled = if (isMergeMode() && !isSingleMode) count >= 2 else count > 0
        updateSelectedCount(count)
        gridAdapter.value.setItems(AppStateHolder.selectedItems.value ?: ArrayList())
    }

    fun onButtonClick(view: View) {
        when (view) {
            backView -> finish()
            checkView -> images.getOrNull(viewPager.currentItem)?.let {
                AppStateHolder.toggleSelection(it)
                updateSelectionIcon(it)
            }
            confirmButton -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }
}
