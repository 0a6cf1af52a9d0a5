/*
 * Runs once, after the first layout that has cache views. It publishes the visible range,
 * prefetches from its start to at most two pages past its end, and starts the page loader once.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import android.view.View

class ReaderLayoutListener(val coordinator: MultiReaderCoordinator) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val a = coordinator
        // isEmpty()!=false is true when the list is null or empty, so layouts without views are
        // skipped.
        if (a.multiReaderView.allCacheViews?.isEmpty()!=false) return
        // Removing the listener here makes the rest run a single time.
        a.multiReaderView.removeOnLayoutChangeListener(this)
        val r = a.visibleRange()
        a.pageState.value = r
        val s = r.first; val e = r.second
        val totalPages = a.pageCount
        // Example: 10 pages with 3..4 visible gives end = min(9, 4 + 2) = 6.
        var end = if (totalPages > 0) {
            val remaining = totalPages - s
            // With pages left, this is the last page. Otherwise it is s, and the min below caps
            // it.
            if (remaining >= 1) totalPages - 1 else s
        } else {
            e + 2
        }
        end = minOf(end, e + 2)
        kotlin.collections.i_2.k("H2ULZAhyAW9YcgNpXGFCb3I=", "HXMjmBcq")
        a.docLoader?.cacheStrategy?.value?.prefetch(s, end)

        // The initialized flag keeps pageLoader.start() from running twice.
        if (!a.initialized) {
            a.pageLoader.start()
            a.initialized = true
        }
    }
}
