package pdf.pdfreader.viewer.editor.free.feature.ocr.ui

import pdf.pdfreader.viewer.editor.free.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import pdf.pdfreader.viewer.editor.free.data.DataDispatchRunnable
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import app.model.FileListItem
import app.analytics.EventLogger
import analytics.EventLogger as AnalyticsEventLogger
import app.pdfreader.bridge.ReaderCallbacks
import app.thumbnail.OcrResultStore
import kotlin.collections.i_2
import ocrtask.OcrTask
import ocrtask.OcrTaskRunner
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import strings.StringHelper
import app.widget.TipToast
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import databinding.ActivityOcrSelectPdfPageBinding
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OcrPageAdapter
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionHelper
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import selection.AiPicker
import selection.PreviewImageViewModel
import java.io.File

/**
 * The OCR page picker: the pages of a PDF in a grid, the page the reader came from picked; the
 * picked pages go to text recognition (ViewActionHandler2 kind 18, copied) and on to the OCR preview. Pages
 * load in the background and reach the grid through showPages; a long press starts a drag
 * that picks every page it passes.
 */
class OCRSelectPDFPageActivity : BasePdfActivity() {

    // Kotlin callers read binding, Java and some Kotlin callers getBinding(): the getter is renamed so both stand.
    @get:JvmName("lazyBinding")
    val binding: ActivityOcrSelectPdfPageBinding by lazy { ActivityOcrSelectPdfPageBinding.inflate(layoutInflater) }

    fun getBinding(): ActivityOcrSelectPdfPageBinding = binding

    // The screen's page pick model and page grid adapter (ProviderFunction 10 and LambdaFactory 11
    // built them; those dispatchers stay out of the build).
    private val viewModelLazy = lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[PreviewImageViewModel::class.java]
    }
    private val pageAdapterLazy = lazy {
        val adapter = OcrPageAdapter(pdfSource())
        adapter.onItemClick = { item, _ -> togglePick(item) }
        adapter.onSelectClick = { item, _ ->
            // The page opens big (copied from app.ads2.ActionHandler kind 5, which stays out of the build).
            Pdf2ImageBigPicPreviewActivity.start(
                this,
                pdfEntity,
                filePath,
                false,
                kotlin.collections.i_2.k("", ""),
                fileName,
                item.pageIndex,
                false
            )
            Unit
        }
        adapter.onPreviewClick = {
            val message = getString(R.string.txt_sprease_pages_to_files)
            TipToast.show(this, message, true, -1, resources.getDimensionPixelSize(R.dimen.px18))
            Unit
        }
        adapter
    }

    val pageAdapter: OcrPageAdapter get() = pageAdapterLazy.value as OcrPageAdapter

    /** Shows the loading sign when the pages take a while; showPages removes it. */
    @JvmField
    val loadingTask = Runnable { binding.loadingView.visibility = View.VISIBLE }

    @JvmField
    val pageItems = ArrayList<FileListItem>()

    /** Tells the page adapter that only the picked marks changed. */
    val selectedPayload: Any = SELECTED_PAYLOAD

    var pdfCore: ReaderPDFCore? = null
    var pdfEntity: PdfPreviewEntity? = null
    var filePath: String = ""
    var fileName: String = ""
    var pageTag: String? = null
    var dragHelper: DragSelectionHelper? = null

    @JvmField
    var savedListState: Parcelable? = null

    @JvmField
    var savedPosition = 0

    val allPages: List<FileListItem> get() = pageItems

    fun getViewModel(): PreviewImageViewModel = viewModelLazy.value as PreviewImageViewModel

    fun pdfSource(): String = filePath

    /** A tap on a page's check picks it, or drops it when it was picked. */
    fun togglePick(item: FileListItem) {
        if (item.isSelected) AiPicker.unselect(item) else getViewModel().selectAll(listOf(item))
    }

    /** Every page is picked (false while no page has loaded). */
    fun isAllSelected(): Boolean {
        val picked = AiPicker.selectedPages.value ?: return false
        return pageItems.isNotEmpty() && picked.size >= pageItems.size
    }

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.let {
            pdfEntity = it.getSerializableExtra(EXTRA_ENTITY) as PdfPreviewEntity?
            filePath = it.getStringExtra(EXTRA_PATH) ?: pdfEntity?.path ?: ""
            pageTag = it.getStringExtra(EXTRA_PAGE_TAG)
            savedPosition = it.getIntExtra(EXTRA_PAGE_INDEX, 0)
        }
        fileName = File(filePath).name
        savedListState = savedInstanceState?.getParcelable(STATE_LIST)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        binding.titleText.text = fileName
        binding.backButton.setOnViewClick { finish() }
        binding.pageRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.pageRecycler.adapter = pageAdapter
        binding.selectAllLayout.setOnClickListener {
            // ClickDispatcher2 kind 11, copied; that dispatcher stays out of the build.
            val context = ReaderPdfApplication.getAppContext()
            AnalyticsEventLogger.logEvent(context, StringHelper.join("", "", context, "", ""), kotlin.collections.i_2.k("", ""))
            val activity = this
            if (activity.isAllSelected()) {
                activity.getBinding().selectAllCheckBox.setChecked(false)
                activity.getViewModel().deselectAll()
            } else {
                activity.getBinding().selectAllCheckBox.setChecked(true)
                activity.getViewModel().selectAll(activity.allPages)
            }
        }
        binding.confirmButton.setOnViewClick {
            // ViewActionHandler2 kind 18, copied; that dispatcher stays out of the build.
            this.let { act ->
                @Suppress("UNCHECKED_CAST")
                val pages = act.getViewModel().selectedList.value as ArrayList<FileListItem>?
                if (pages != null) {
                    val trace = ReaderPdfApplication.getAppContext()
                    EventLogger.logEvent(trace, ReaderCallbacks.checkAndConcat("", "", trace, "", ""), i_2.k("", ""))
                    val ids = ArrayList<Int>()
                    pages.forEach { ids.add(it.pageIndex) }
                    if (pages.isNotEmpty()) {
                        act.pdfCore?.let { core ->
                            // The drawn pages are kept and the preview opens (kind 22 of the
                            // first-commit callback dispatcher of this package, copied; that
                            // file stays out of the build).
                            OcrTaskRunner(act) { p ->
                                p as List<*>
                                if (!p.isEmpty()) {
                                    OcrResultStore.save(p)
                                    OCRPreviewActivity.Companion.start(act, OCRWorkFlow.PREVIEW)
                                }
                                Unit
                            }
                                .run(OcrTask(ActivityExtensions.hostOf(act), core, ids))
                        }
                    }
                }
            }
        }
        val drag = DragSelectionHelper()
        drag.selectionProcessor = DragSelectionProcessor(PageDragCallback(this))
        binding.pageRecycler.addOnItemTouchListener(drag)
        dragHelper = drag
        getViewModel().selectedList.observe(this, ContextExtensions.ObserverAdapter { onSelectedPagesChanged(it as ArrayList<*>?) })
    }

    override fun initData() {
        AiPicker.selectedPages.value = ArrayList()
        handler.postDelayed(loadingTask, 300L)
        val path = filePath
        val firstPage = savedPosition
        AppExecutors.getInstance().ioExecutor.execute {
            val core = try {
                ReaderPDFCore(this, path)
            } catch (e: Exception) {
                null
            }
            val count = core?.countPages() ?: 0
            val pages = ArrayList<FileListItem>()
            for (index in 0 until count) {
                pages.add(FileListItem().apply {
                    pageIndex = index
                    isSelected = index == firstPage
                })
            }
            handler.post {
                pdfCore = core
                pageItems.clear()
                pageItems.addAll(pages)
                showPages(core)
            }
        }
    }

    /**
     * The loaded pages reach the grid: kind 20 of app.dispatch3.TaskRunner, copied here to stand with
     * its caller (the dispatcher's other kinds reach media3, Adjust and InMobi internals).
     */
    private fun showPages(core: ReaderPDFCore?) {
        val activity = this
        // Nothing is applied once the activity is no longer alive.
        if (activity.isAlive()) {
            // The pending loading task is removed before the follow-up is posted, so it
            // cannot run after the pages arrive.
            activity.handler.removeCallbacks(activity.loadingTask)
            activity.handler.post {
                activity.getBinding().loadingView.visibility = View.GONE
            }
            val arrayList = activity.pageItems
            // Select-all is offered only up to 40 pages; 41 or more hides it.
            if (arrayList.size <= 40) {
                activity.getBinding().selectAllLayout.visibility = View.VISIBLE
            } else {
                activity.getBinding().selectAllLayout.visibility = View.GONE
            }
            val selectedPages = AiPicker.selectedPages.value
            // Page flags seed the selection only when the picker holds no selection (null
            // or empty). An existing selection wins.
            if (selectedPages == null || selectedPages.isEmpty()) {
                val arrayList2 = ArrayList<FileListItem>()
                for (next in arrayList) {
                    if (next.isSelected) {
                        arrayList2.add(next)
                    }
                }
                if (arrayList2.isNotEmpty()) {
                    activity.getViewModel().selectItems(arrayList2)
                }
            }
            AiPicker.allPages.value = arrayList
            // The PDF core is set before the adapter is refilled and notified, so
            // rebinding rows can use it.
            activity.pageAdapter.pdfCore = core
            val pageAdapter = activity.pageAdapter
            val arrayList3 = pageAdapter.pageItems
            arrayList3.clear()
            // activity.pageItems must not be the adapter's own pageItems list, or clear()
            // would empty both.
            arrayList3.addAll(arrayList)
            pageAdapter.notifyDataSetChanged()
            if (activity.savedListState != null) {
                val layoutManager = activity.getBinding().pageRecycler.layoutManager
                layoutManager?.onRestoreInstanceState(activity.savedListState)
            }
            val savedPosition = activity.savedPosition
            // A saved position of 0 is already the top, and one at or past the list size
            // would be out of range; both are skipped.
            if (savedPosition > 0 && savedPosition < arrayList.size) {
                activity.getBinding().pageRecycler.scrollToPosition(activity.savedPosition)
            }
            activity.handler.post(DataDispatchRunnable(activity, 6))
            val allSelected = activity.isAllSelected()
            // The checkbox is synced only while select-all is visible.
            if (activity.getBinding().selectAllLayout.visibility == View.VISIBLE) {
                activity.getBinding().selectAllCheckBox.isChecked = allSelected
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_LIST, binding.pageRecycler.layoutManager?.onSaveInstanceState())
    }

    override fun onDestroy() {
        handler.removeCallbacks(loadingTask)
        super.onDestroy()
    }

    /** A drag picks the pages it passes and unpicks the ones it leaves. */
    class PageDragCallback(val activity: OCRSelectPDFPageActivity) : DragSelectionProcessor.DragSelectionCallback {
        override fun onRangeSelected(start: Int, end: Int, isSelected: Boolean, isStart: Boolean) {
            val pages = activity.pageItems
            if (start < 0 || end >= pages.size) return
            val range = pages.subList(start, end + 1)
            if (isSelected) {
                activity.getViewModel().selectAll(range)
            } else {
                range.filter { it.isSelected }.forEach { AiPicker.unselect(it) }
            }
        }
    }

    companion object {
        const val EXTRA_ENTITY = "ocr_select_entity"
        const val EXTRA_PATH = "ocr_select_path"
        const val EXTRA_PAGE_TAG = "ocr_select_page_tag"
        const val EXTRA_PAGE_INDEX = "ocr_select_page_index"
        const val EXTRA_FROM = "ocr_select_from"
        private const val STATE_LIST = "ocr_select_list_state"
        private val SELECTED_PAYLOAD = Any()

        /** Opens the picker on the document, the page [pageIndex] picked; [from] tells where it was opened. */
        fun start(activity: Activity, entity: PdfPreviewEntity?, path: String?, pageTag: String?, pageIndex: Int, from: Int) {
            val intent = Intent(activity, OCRSelectPDFPageActivity::class.java)
                .putExtra(EXTRA_ENTITY, entity)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_PAGE_TAG, pageTag)
                .putExtra(EXTRA_PAGE_INDEX, pageIndex)
                .putExtra(EXTRA_FROM, from)
            activity.startActivity(intent)
        }
    }

    /**
     * The picked pages changed: the confirm button shows their count (and is off with none), the
     * select-all box follows, and the visible pages redraw their picked marks (copied from app.ui.ActionHandler kind 19, which stays out of the build).
     */
    private fun onSelectedPagesChanged(selectedPages: ArrayList<*>?) {
        val activity = this
        activity.binding.confirmButton.isEnabled =
            selectedPages?.isNotEmpty() ?: false

        if (selectedPages.isNullOrEmpty()) {
            activity.binding.confirmButton.text =
                activity.getString(R.string.extract_pdf_pages_vibrator)
        } else {
            activity.binding.confirmButton.text = activity.getString(
                R.string.extract_pdf_pages_vibrator2, selectedPages.size.toString()
            )
        }

        val all = activity.isAllSelected()
        if (activity.binding.selectAllLayout.visibility == View.VISIBLE) activity.binding.selectAllCheckBox.isChecked = all
        if (activity.pageAdapter.pages.size > 0) activity.pageAdapter
            .notifyItemRangeChanged(
                0, activity.pageAdapter.pages.size,
                activity.selectedPayload
            )
    }
}
