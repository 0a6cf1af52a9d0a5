package pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.MainScreenBinding
import app.model.FileListItem
import java.lang.ref.Reference
import pageactions.PageManagerAction
import app.imagelist.ImageViewModel
import app.pagemanager.adapter.PageAdapter
import app.callbacks3.PageManagerSupplier
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionHelper
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor

class PDFPageManagerActivity : BasePdfActivity() {
    /** The file whose pages are managed, and the core that edits them (opened in initData). */
    var previewEntity: PdfPreviewEntity? = null
    var filePath: String? = null
    var pdfCore: ReaderPDFCore? = null

    /** When the running page action began (elapsed realtime); the actions set it back to 0 when done. */
    var lastActionTime = 0L

    /** The screen's views, the route it came from and its route parm, each made when first read (PageManagerSupplier 0, 2, 3). */
    val binding: MainScreenBinding by lazy { PageManagerSupplier(this, 0).invoke() as MainScreenBinding }
    val from: String? by lazy { PageManagerSupplier(this, 2).invoke() as String? }
    val toolsRouteParm: Lazy<Any?> = lazy(PageManagerSupplier(this, 3))

    /** The pages picked (PageManagerSupplier 1) and the page grid's adapter over them (its other kinds). */
    val selectionModel: ImageViewModel by lazy { PageManagerSupplier(this, 1).invoke() as ImageViewModel }
    val pageAdapter: PageAdapter by lazy { PageManagerSupplier(this, 4).invoke() as PageAdapter }

    /** Set while a page action runs. */
    var isBusy = false

    /**
     * Posted 500 ms after a page action starts and removed when it ends: an action that takes
     * longer shows the loading animation. Nothing happens once the screen is finishing.
     */
    val refreshRunnable = Runnable {
        if (!isFinishingOrDestroyed()) {
            findLoadingView()?.visibility = View.VISIBLE
        }
    }

    /** In select mode a tap on a page toggles it (the grid shows the marks). */
    var isSelectionMode = false

    override fun getLayoutResId(): Int = 0
    override fun createContentView(): View = binding.root

    /** The drag over the grid that a long press on a page starts (the adapter's actionHandler). */
    var dragSelectionAdapterHelper: DragSelectionHelper? = null

    override fun initViews() {
        binding.pageList.layoutManager = GridLayoutManager(this, 3)
        binding.pageList.adapter = pageAdapter
        // The pages the drag passes are picked, and the screen goes into select mode.
        val drag = DragSelectionHelper()
        drag.selectionProcessor = DragSelectionProcessor { start, end, isSelected, isStart ->
            if (isStart && !isSelectionMode) enterSelectionMode()
            val pages = pageAdapter.items.subList(start.coerceAtLeast(0), (end + 1).coerceAtMost(pageAdapter.items.size))
            if (isSelected) {
                selectionModel.addSelection(ArrayList(pages))
            } else {
                pages.forEach { selectionModel.removeImage(it) }
            }
        }
        binding.pageList.addOnItemTouchListener(drag)
        dragSelectionAdapterHelper = drag
        // Each change of the picked pages goes to the adapter's selection callback.
        selectionModel.selectedPages.observe(this) { pageAdapter.selectionCallback?.invoke(it) }
        // The bar's back and, in select mode, its select-all box (as the first-commit
        // ViewClickListener kind 6 and PageManagerClickListener kind 0 do; both stay out of the build).
        binding.closeButton.setOnClickListener { onBackPressed() }
        binding.checkBox.setOnClickListener {
            if (isSelectionMode) {
                if (isAllSelected()) selectionModel.clearSelection() else selectionModel.addSelection(ArrayList(pageAdapter.items))
            }
        }
    }

    /** Fills the grid with the pages of the opened document. */
    fun showPages() {
        val core = pdfCore ?: return
        pageAdapter.reader = core
        pageAdapter.items.clear()
        for (i in 0 until core.countPages()) {
            pageAdapter.items.add(FileListItem().apply { pageIndex = i })
        }
        pageAdapter.notifyDataSetChanged()
        updatePageCountText(pageAdapter.items.size)
    }

    fun selectedCount(): Int = selectionModel.selectedPages.value?.size ?: 0

    fun isAllSelected(): Boolean = pageAdapter.items.isNotEmpty() && selectedCount() == pageAdapter.items.size

    fun enterSelectionMode() {
        isSelectionMode = true
        updateSelectionUi()
        notifyAdapterChanged()
    }

    /** The select-all box follows the selection; the page actions need a page picked. */
    fun updateSelectionUi() {
        binding.checkBox.isChecked = isAllSelected()
        val enabled = selectedCount() > 0
        for (i in 0 until binding.toolsRow.childCount) {
            binding.toolsRow.getChildAt(i).isEnabled = enabled
        }
    }

    fun updatePageCountText(count: Int) {
        binding.pageCountText.text = count.toString()
    }

    /** Redraws the grid after the pages or the selection changed. */
    fun notifyAdapterChanged() {
        pageAdapter.selectionMode = isSelectionMode
        pageAdapter.notifyDataSetChanged()
    }

    fun scrollToPosition(position: Int) {
        binding.pageList.scrollToPosition(position)
    }
    override fun initData() {
        previewEntity = intent.getSerializableExtra(EXTRA_ENTITY) as PdfPreviewEntity?
        filePath = intent.getStringExtra(EXTRA_PATH) ?: previewEntity?.path
        val path = filePath ?: return
        pdfCore = try {
            ReaderPDFCore(this, path)
        } catch (e: Exception) {
            null
        }
        showPages()
    }

    override fun onDestroy() {
        super.onDestroy()
        pdfCore?.onDestroy()
        pdfCore = null
    }

    /** True while the pages can't be touched: no file open, or a page action still running. */
    fun checkBlockingState(): Boolean = pdfCore == null || lastActionTime > 0L

    /** The animation shown while a page action runs (refreshRunnable shows it, the action's end hides it). */
    fun findLoadingView(): View? = binding.loadingAnimation

    /** Redraws the page thumbnails after the document changed under them. */
    fun refreshPages() {
        binding.pageList.adapter?.notifyDataSetChanged()
    }

    /**
     * Shows a redone page action in the list (the undo/redo steps post it on the main thread).
     * Copied from app.dispatch4.DispatchRunnable kind 7, which stays out of the build.
     */
    fun applyPageManageAction(action: PageManagerAction) {
        val activity = this
        when (action.type) {
            1 -> {
                val start = action.startIndex
                // A start equal to the current size is accepted and appends at the end.
                if (start >= 0 && start <= activity.pageAdapter.items.size) {
                    if (action.count > 0) {
                        val items = ArrayList<FileListItem>()
                        // Each new item's pageIndex equals its target position. For
                        // example, insertPosition 3 and insertCount 2 insert pageIndex 3
                        // and 4 at position 3.
                        for (i in start until start + action.count) {
                            items.add(FileListItem().apply { pageIndex = i })
                        }
                        activity.pageAdapter.insertItems(items, action.startIndex)
                        activity.updateSelectionUi()
                        activity.updatePageCountText(activity.pageAdapter.items.size)
                        activity.notifyAdapterChanged()
                    }
                }
            }

            2 -> {
                val positions = action.positions
                if (positions != null) {
                    // Remove from the end so earlier positions stay valid
                    for (i in positions.size - 1 downTo 0) {
                        // Out-of-range positions are skipped silently. Iterating from the
                        // last index keeps earlier positions valid only when `positions`
                        // is in ascending order.
                        if (positions[i] < 0 || positions[i] >= activity.pageAdapter.items.size) continue
                        val adapter = activity.pageAdapter
                        val position = positions[i]
                        // The removed item's bitmaps are recycled and both references
                        // cleared before the adapter is notified, so no row keeps drawing
                        // a recycled bitmap.
                        val removed = adapter.items.removeAt(position)
                        if (removed.thumbnailRef != null) {
                            val bm1 = (removed.thumbnailRef as Reference<*>?)?.get() as Bitmap?
                            if (bm1 != null) bm1.recycle()
                        }
                        removed.thumbnailRef = null
                        if (removed.previewRef != null) {
                            val bm2 = (removed.previewRef as Reference<*>?)?.get() as Bitmap?
                            if (bm2 != null) bm2.recycle()
                        }
                        removed.previewRef = null
                        adapter.notifyItemRemoved(position)
                    }
                    // Page numbers are renumbered once, after every removal, rather than
                    // per item.
                    activity.pageAdapter.refreshPageNumbers()
                    activity.updatePageCountText(activity.pageAdapter.items.size)
                    activity.updateSelectionUi()
                    activity.notifyAdapterChanged()
                }
            }

            3 -> {
                val from = action.fromIndex
                val to = action.toIndex
                if (from >= 0 && from < activity.pageAdapter.items.size) {
                    if (to >= 0 && to < activity.pageAdapter.items.size) {
                        // Moving an item onto its own position changes nothing, so no
                        // renumbering or notification happens.
                        if (to != from) {
                            activity.pageAdapter.moveItem(action.fromIndex, action.toIndex)
                            activity.pageAdapter.refreshPageNumbers()
                            activity.notifyAdapterChanged()
                        }
                    }
                }
            }

            // Items stay in the list. Only their cached bitmaps are recycled and cleared,
            // and the row is re-bound through notifyItemChanged even when getItemAt
            // returns null.
            4, 5 -> {
                val indices = action.positions
                if (indices != null) {
                    kotlin.collections.i_2.k("M2VEUDpzBXQIbwtMOXMBKHouGyk=", "sllyZ34M")
                    val indicesList = indices as ArrayList<Int>
                    val iterator = indicesList.iterator()
                    while (iterator.hasNext()) {
                        val k = iterator.next()
                        if (k < 0) continue
                        if (k >= activity.pageAdapter.items.size) continue
                        val item = activity.pageAdapter.getItemAt(k)
                        item?.let {
                            if (it.thumbnailRef != null) {
                                val bm = (it.thumbnailRef as Reference<*>?)?.get() as Bitmap?
                                if (bm != null) bm.recycle()
                            }
                            it.thumbnailRef = null
                            if (it.previewRef != null) {
                                val bm = (it.previewRef as Reference<*>?)?.get() as Bitmap?
                                if (bm != null) bm.recycle()
                            }
                            it.previewRef = null
                        }
                        activity.pageAdapter.notifyItemChanged(k)
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_PAGE_INDEX = "page_manager_page_index"
        const val EXTRA_PATH = "page_manager_path"
        const val EXTRA_ENTITY = "page_manager_entity"

        /** A page action's result is shown no sooner than this after the action began. */
        const val MIN_ACTION_DURATION = 500L

        /**
         * Opens the page manager on [entity] at [pageIndex]; [from] is read back by the screen's
         * lazy (PageManagerSupplier 2), [parm] by PageManagerSupplier 3.
         */
        @JvmStatic
        fun start(pageIndex: Int, context: Context?, from: String?, path: String?, entity: PdfPreviewEntity?, parm: ToolsRouteParm?) {
            context ?: return
            val intent = Intent(context, PDFPageManagerActivity::class.java)
            intent.putExtra(EXTRA_PAGE_INDEX, pageIndex)
            intent.putExtra(EXTRA_PATH, path)
            intent.putExtra(EXTRA_ENTITY, entity)
            intent.putExtra(kotlin.collections.i_2.k("PnICbQ==", "XphSJkvi"), from)
            kotlin.collections.i_2.putRouteParm(intent, parm)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The wait left before a result shows, for an action begun at [lastActionTime] (elapsed realtime; 0: none). */
        @JvmStatic
        fun remainingDelay(lastActionTime: Long): Long {
            if (lastActionTime <= 0L) return 0L
            return (MIN_ACTION_DURATION - (SystemClock.elapsedRealtime() - lastActionTime)).coerceAtLeast(0L)
        }
    }
}
