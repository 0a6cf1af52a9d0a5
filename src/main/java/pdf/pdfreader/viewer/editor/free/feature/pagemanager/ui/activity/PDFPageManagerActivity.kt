package pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.binding.MainScreenBinding
import app.imagelist.ImageViewModel
import app.pagemanager.adapter.PageAdapter
import app.callbacks3.PageManagerSupplier
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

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

    override fun getLayoutResId(): Int = 0
    override fun initViews() {}
    override fun initData() {
        previewEntity = intent.getSerializableExtra(EXTRA_ENTITY) as PdfPreviewEntity?
        filePath = intent.getStringExtra(EXTRA_PATH) ?: previewEntity?.path
        val path = filePath ?: return
        pdfCore = try {
            ReaderPDFCore(this, path)
        } catch (e: Exception) {
            null
        }
    }

    /** True while the pages can't be touched: no file open, or a page action still running. */
    fun checkBlockingState(): Boolean = pdfCore == null || lastActionTime > 0L

    /** The animation shown while a page action runs (refreshRunnable shows it, the action's end hides it). */
    fun findLoadingView(): View? = binding.loadingAnimation

    /** Redraws the page thumbnails after the document changed under them. */
    fun refreshPages() {
        binding.pageList.adapter?.notifyDataSetChanged()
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
            kotlin.collections.i_2.s(intent, parm)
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
