package pdf.pdfreader.viewer.editor.free.feature.translate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads2.ToastHelper
import dialogs.GoToPageDialog
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiDocLoader
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.ErrorPagesHolder
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.RangeListHandler
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.ReaderConfig
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity

/**
 * One side of the translate result screen's pager (TranslatePDFResultActivity finds it by its
 * pager tag "f0" / "f1"): the reader of the source PDF ([ARG_PATH]) or, with [ARG_FLAG], of the
 * translation that arrives in parts ([KEY_UPLOAD_INFO]), run by a [MultiReaderCoordinator].
 * The screen keeps both sides at the same place through [getReaderState] / [applyReaderState].
 * Written from its callers (the activity, PageSelectListener, the restore chain ZoomRestoreTask,
 * PageScrollTask, PageRetryRunnable, AlignPageRunnable, PageOffsetRunnable, PageJumpRunnable,
 * ScrollAdjustTask, and the dispatchers' kinds that name it) with the members they use.
 */
class MultiReaderFragment : Fragment() {

    /**
     * The reading place of one side: the page, the zoom, the page view's top and left on screen,
     * and the progress through the whole document (0..1).
     */
    class ReaderState(
        private val page: Int,
        private val zoom: Float,
        private val top: Float,
        private val left: Float,
        private val progress01: Float,
    ) : Serializable {
        fun getPageIndex(): Int = page
        fun getScale(): Float = zoom
        fun getTopPx(): Float = top
        fun getLeftPx(): Float = left
        fun getPos01(): Float = progress01
    }

    var binding: MultiReaderBinding? = null
    var readerView: MultiReaderPageView? = null
    var coordinator: MultiReaderCoordinator? = null
    var jumpDialog: GoToPageDialog? = null

    /** No page jump while the pages load. */
    var isDisabled = false
    var initialized = false

    val pageCount: Int get() = readerView?.pageCount ?: 0

    /** True while the fragment is added and holds its views: posted steps check it before they run. */
    val isViewReady: Boolean get() = isAdded && !isDetached && view != null && readerView != null

    fun isViewAvailable(): Boolean = isViewReady

    fun isReady(): Boolean = isViewReady

    private val path: String by lazy { arguments?.getString(ARG_PATH).orEmpty() }
    private val isTranslation: Boolean by lazy { arguments?.getBoolean(ARG_FLAG, false) ?: false }
    private val uploadInfo: S3FileUploadInfo? by lazy { arguments?.getSerializable(KEY_UPLOAD_INFO) as? S3FileUploadInfo }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_multi_reader, container, false)
        val binding = MultiReaderBinding(
            root as FrameLayout,
            root.findViewById(R.id.multi_reader_view),
            root.findViewById(R.id.multi_reader_page),
            root.findViewById(R.id.multi_reader_loading),
        )
        this.binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        val binding = binding ?: return
        val reader = binding.readerView
        readerView = reader
        val context = requireContext()
        val pages = (activity as? TranslatePDFResultActivity)?.sizeLazy?.value ?: 0
        val config = ReaderConfig(
            pageCount = pages,
            isTranslate = isTranslation,
            targetLan = (activity as? TranslatePDFResultActivity)?.languageState?.value.orEmpty(),
            remoteInfo = uploadInfo,
            translateParentDir = File(context.cacheDir, "translate"),
            activityId = (activity as? TranslatePDFResultActivity)?.startTime ?: 0L,
        )
        setLoadingState(true)
        val coordinator = MultiReaderCoordinator(context, config, reader, viewLifecycleOwner.lifecycleScope, Runnable {
            setLoadingState(false)
        })
        this.coordinator = coordinator
        if (isTranslation) {
            val loader = MultiDocLoader(context, config)
            // Every page that is not downloaded yet counts as missing; missing runs are asked for.
            loader.skipPredicate = { page -> !loader.isPageLoaded(page) }
            loader.rangeListener = { ranges -> RangeListHandler(coordinator).invoke(ranges) }
            loader.componentHolder = ErrorPagesHolder(coordinator)
            coordinator.docLoader = loader
        }
        coordinator.start()
        if (!isTranslation && path.isNotEmpty()) {
            reader.loadDocument(path, 0, (pages - 1).coerceAtLeast(0)) { core ->
                if (core != null) coordinator.notifyChanged()
                if (isViewReady) setLoadingState(false)
            }
        }
        binding.pageLabel.setOnClickListener { showJumpDialog() }
        initialized = true
    }

    /** Shows the loading cover over the reader (while the pages download or merge), or fades it out. */
    fun setLoadingState(loading: Boolean) {
        val cover = binding?.loadingCover ?: return
        isDisabled = loading
        cover.animate().cancel()
        if (loading) {
            cover.alpha = 1f
            cover.visibility = View.VISIBLE
        } else if (cover.visibility == View.VISIBLE) {
            cover.animate().alpha(0f).setDuration(300L).withEndAction { cover.visibility = View.GONE }.start()
        }
        refreshPageState(this)
    }

    /**
     * The page label's tap: the jump dialog. Copied from kind 0 of this package's dispatch
     * function (its caller was this fragment).
     */
    private fun showJumpDialog() {
        val f = this
        // With one page or fewer, or while disabled, no jump dialog is shown.
        if (f.isDisabled || f.pageCount <= 1) return
        val ctx = f.context ?: return
        if (f.readerView != null) {
            val rv = f.readerView!!
            // While the reader has not loaded, a toast is shown instead of the dialog.
            if (!rv.isLoaded()) {
                ToastHelper.showCustomToast(ctx, f.getString(2131951761))
                return
            }
        }
        // The dialog is created once and reused, keeping the page count it was built with.
        if (f.jumpDialog == null) {
            f.jumpDialog = GoToPageDialog(ctx, f.pageCount)
        }
        f.jumpDialog?.onJumpListener = PageSelectListener(f)
        f.jumpDialog?.show()
    }

    /** Where this side is now; null before its reader shows a page. */
    fun getReaderState(): ReaderState? {
        val reader = readerView ?: return null
        val count = reader.pageCount
        if (!isViewReady || count == 0) return null
        val page = reader.displayedViewIndex
        val pageView = reader.getPageView(page, false)
        return ReaderState(
            page,
            reader.scale,
            (pageView?.top ?: 0).toFloat(),
            (pageView?.left ?: 0).toFloat(),
            reader.position / count,
        )
    }

    /** Takes this side to the other side's place: its zoom and page first, then the offset in the page. */
    fun applyReaderState(state: ReaderState) {
        val reader = readerView ?: return
        val restoreTask = ZoomRestoreTask(reader, state, this)
        reader.post {
            if (isViewReady) {
                restoreTask.invoke()
            }
        }
    }

    override fun onDestroyView() {
        jumpDialog?.dismiss()
        jumpDialog = null
        coordinator?.isReleased = true
        coordinator?.docLoader?.release()
        coordinator = null
        readerView = null
        binding = null
        super.onDestroyView()
    }

    /** The fragment's views: the reader, its page label and the loading cover. */
    class MultiReaderBinding(
        val root: FrameLayout,
        val readerView: MultiReaderPageView,
        val pageLabel: TextView,
        val loadingCover: View,
    )

    companion object {
        const val ARG_PATH = "arg_path"
        const val ARG_FLAG = "arg_flag"
        const val KEY_UPLOAD_INFO = "key_upload_info"

        /** The attempts at most to bring the page's top to its saved place. */
        private const val MAX_ADJUST_ATTEMPTS = 10

        /** A side of the result screen: the source at [path], or the translation of [info] when [translation]. */
        @JvmStatic
        fun newInstance(path: String?, translation: Boolean, info: S3FileUploadInfo?): MultiReaderFragment =
            MultiReaderFragment().apply {
                arguments = bundleOf(ARG_PATH to path, ARG_FLAG to translation, KEY_UPLOAD_INFO to info)
            }

        /**
         * Brings the top of page [pageIndex] to [targetTop] by halving the range of reading progress
         * [low]..[high] it must lie in: the middle is applied, and ScrollAdjustTask checks on the next
         * frame on which side of the target the page landed. Ends after [MAX_ADJUST_ATTEMPTS] or
         * when the range is closed, and the reader is no longer busy.
         */
        @JvmStatic
        fun applyScrollPosition(
            pageView: MultiReaderPageView,
            pageIndex: Int,
            targetTop: Float,
            fragment: MultiReaderFragment,
            attempt: Int,
            low: Float,
            high: Float,
        ) {
            if (!fragment.isViewAvailable()) return
            if (attempt >= MAX_ADJUST_ATTEMPTS || high - low < 0.0005f) {
                pageView.setBusy(false)
                return
            }
            val middle = (low + high) / 2f
            pageView.setPosition(middle, false)
            pageView.post(ScrollAdjustTask(fragment, pageView, pageIndex, targetTop, attempt, middle, high, low))
        }

        @JvmStatic
        fun retryScrollAdjust(
            pageView: MultiReaderPageView,
            pageIndex: Int,
            targetTop: Float,
            fragment: MultiReaderFragment,
            attempt: Int,
            low: Float,
            high: Float,
        ) = applyScrollPosition(pageView, pageIndex, targetTop, fragment, attempt, low, high)

        /**
         * Waits (up to [maxAttempts] frames) for the view of page [pageIndex], then starts aligning
         * the saved offset inside it (AlignPageRunnable) once the page stands still.
         */
        @JvmStatic
        fun retryRestore(
            maxAttempts: Int,
            pageIndex: Int,
            attempt: Int,
            state: ReaderState,
            pageView: MultiReaderPageView,
            fragment: MultiReaderFragment,
        ) {
            if (!fragment.isViewAvailable()) return
            val view = pageView.getPageView(pageIndex, false)
            if (view == null || view.measuredWidth == 0 || view.measuredHeight == 0) {
                if (attempt < maxAttempts) {
                    pageView.post(PageRetryRunnable(attempt, maxAttempts, pageIndex, state, pageView, fragment))
                } else {
                    pageView.setBusy(false)
                }
                return
            }
            val restore = Ref.BooleanRef()
            restore.element = true
            pageView.post(
                AlignPageRunnable(
                    fragment, pageView, pageIndex, restore,
                    view.top.toFloat(), view.left.toFloat(), state, pageView.pageCount
                )
            )
        }

        /** Shows the displayed page and the page count on the page label. */
        @JvmStatic
        fun refreshPageState(f: MultiReaderFragment) {
            val reader = f.readerView ?: return
            val label = f.binding?.pageLabel ?: return
            val count = reader.pageCount
            label.visibility = if (count > 0) View.VISIBLE else View.GONE
            label.text = "${(reader.displayedViewIndex + 1).coerceAtMost(count)}/$count"
        }
    }
}
