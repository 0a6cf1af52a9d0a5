package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lib.zj.pdfeditor.multi_preview.MultiPreviewAdapter
import lib.zj.pdfeditor.multi_preview.MultiReaderView

/**
 * Runs the reader of a translated PDF that arrives in parts: each part (a DocMeta) is appended to
 * multiReaderView as MultiDocLoader fetches it, and the pages in view are published in pageState.
 * Written from its callers (MultiReaderFragment, which makes it, MultiDocLoader, the reader's
 * layout and range listeners, ComponentHolder, TaskCallbacks, CallbackDispatcher and the app.ui
 * dispatchers) with only the members they use.
 */
class MultiReaderCoordinator(
    val context: Context,
    val config: ReaderConfig,
    @JvmField
    val multiReaderView: MultiReaderView,
    val scope: CoroutineScope,
    /** Run once, when the first pages are prepared (CallbackDispatcher.onPrepared sets notified). */
    val readyCallback: Runnable,
) {
    /** Fetches the parts of the document; null until the screen hands one in. */
    var docLoader: MultiDocLoader? = null

    /** The pages of the whole translated document. */
    val pageCount: Int get() = config.pageCount

    /** The parts appended so far. */
    val docMetas = ArrayList<DocMeta>()

    /** The first and last page in view; ReaderLayoutListener publishes it. */
    val pageState = MutableStateFlow(Pair(0, -1))

    /** Set by ReaderLayoutListener once pageLoader is started, and by CallbackDispatcher once readyCallback ran. */
    var initialized = false
    var notified = false

    var isStarted = false
        private set

    /** Ends the page walk of ActionCallback kind 4. */
    var isReleased = false

    /** The error-page state: the reader's MultiPreviewAdapter, made as ViewActionLambda kind 24 made it (copied). */
    private val previewAdapter: MultiPreviewAdapter by lazy {
        // The adapter starts with an empty list; pages reach it later. The page size comes from
        // the coordinator's config when this runs.
        MultiPreviewAdapter(context, emptyList(), config.pageCount)
    }

    fun adapter(): MultiPreviewAdapter = previewAdapter

    /** The error-page state under the result screen's name for it. */
    fun errorPages(): MultiPreviewAdapter = adapter()

    /** The document loader under the result screen's name for it. */
    val loader: MultiDocLoader? get() = docLoader

    /** Binds the views of a range of pages again (after their error marks are cleared). */
    inner class PageRefresher {
        fun refreshRange(first: Int, last: Int) {
            multiReaderView.refreshPages(first, last)
        }
    }

    val pageAdapter = PageRefresher()

    /** Rebinds the pages of each range that pageState publishes; started on the first layout with views. */
    val pageLoader = scope.launch(start = CoroutineStart.LAZY) {
        pageState.collect { range -> multiReaderView.refreshPages(range.first, range.second) }
    }

    /** Hands the adapter to the reader and waits for its first layout. */
    fun start() {
        isStarted = true
        multiReaderView.setAdapter(adapter())
        multiReaderView.addOnLayoutChangeListener(ReaderLayoutListener(this))
    }

    fun refreshPages() {
        multiReaderView.refreshPages()
    }

    /** The adapter's error marks changed: the reader binds its pages again. */
    fun notifyChanged() {
        adapter().notifyDataSetChanged()
    }

    /** The first and last page the reader holds a view of; the shown page twice while it holds none. */
    fun visibleRange(): Pair<Int, Int> {
        val pages = multiReaderView.childViews.keys.filter { it.isActive }.map { it.pageIndex }
        if (pages.isEmpty()) {
            val shown = multiReaderView.displayedViewIndex
            return Pair(shown, shown)
        }
        return Pair(pages.min(), pages.max())
    }
}
