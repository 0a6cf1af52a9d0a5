/*
 * Renders every MultiPDFPageView child whose index lies in the inclusive range
 * firstPage..lastPage, passing forceRefresh to renderPage. Busy page views are skipped in this
 * pass, and other children are ignored.
 */
package lib.zj.pdfeditor.multi_preview;

import android.view.View;

/**
 * 渲染指定范围内的页面
 */
public final class PageRangeVisitor implements PageVisitor {
    public final int firstPage;
    public final int lastPage;
    public final boolean forceRefresh;

    public PageRangeVisitor(int firstPage, int lastPage, boolean forceRefresh) {
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void visit(int index, View child) {
        if (index >= firstPage && index <= lastPage && child instanceof MultiPDFPageView) {

            final MultiPDFPageView mpdfPageView = (MultiPDFPageView) child;
            if (mpdfPageView.isBusy()) {
                return;
            }

            mpdfPageView.renderPage(forceRefresh);
        }
    }
}
