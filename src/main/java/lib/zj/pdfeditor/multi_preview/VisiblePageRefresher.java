package lib.zj.pdfeditor.multi_preview;

import android.view.View;

import java.util.Map;

import model.PageItem;

/**
 * Runnable that, for one page range, walks the reader's child views and has the reader refresh
 * each active MultiPDFPageView whose page index lies in the range but which is not yet bound to
 * that page.
 */
public final class VisiblePageRefresher implements Runnable {
    public final DocumentCoreCache cache;
    public final DocumentCoreCache.CoreEntry range;

    public VisiblePageRefresher(DocumentCoreCache cache, DocumentCoreCache.CoreEntry range) {
        this.cache = cache;
        this.range = range;
    }

    @Override
    public final void run() {
        DocumentCoreCache.CoreEntry coreEntry = this.range;
        // The reader is read from the cache when run, not when constructed.
        MultiReaderView multiReaderView = this.cache.readerView;
        // 刷新范围内尚未绑定到对应页的页面
        for (Map.Entry<PageItem, View> entry : multiReaderView.childViews.entrySet()) {
            if (!entry.getKey().isActive) {
                continue;
            }
            int i = entry.getKey().pageIndex;
            // Both ends are inclusive, so a range of 3 to 5 covers pages 3, 4 and 5.
            if (i >= coreEntry.startPage && i <= coreEntry.endPage) {
                View view = entry.getValue();
                if (view instanceof MultiPDFPageView) {
                    MultiPDFPageView multiPDFPageView = (MultiPDFPageView) view;
                    // Views already bound to their page are skipped, so running again does not
                    // refresh them twice.
                    if (!multiPDFPageView.isBoundToPage(i)) {
                        multiReaderView.refreshPage(i, multiPDFPageView, null);
                    }
                }
            }
        }
    }
}
