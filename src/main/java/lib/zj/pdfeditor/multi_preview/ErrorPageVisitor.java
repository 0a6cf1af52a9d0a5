/*
 * For page views in the inclusive range firstPage..lastPage whose page is not valid, asks the
 * adapter to remove the page as an error page and shows the loading indicator. The page then
 * appears to be loading again instead of failed.
 */
package lib.zj.pdfeditor.multi_preview;

import android.view.View;

/**
 * 将错误的页面标记为正在加载中
 */
public final class ErrorPageVisitor implements PageVisitor {
    public final MultiReaderView reader;
    public final int firstPage, lastPage;

    public ErrorPageVisitor(MultiReaderView reader, int firstPage, int lastPage) {
        this.reader = reader;
        this.firstPage = firstPage;
        this.lastPage = lastPage;
    }

    @Override
    public void visit(int index, View child) {
        // Skips indices outside the range, children that are not MultiPDFPageView, and pages that
        // already report valid.
        if (index < firstPage || index > lastPage || !(child instanceof MultiPDFPageView) || ((MultiPDFPageView) child).isPageValid(index)) {
            return;
        }

        final MultiPreviewAdapter adapter = reader.getMultiAdapter();
        if (adapter != null) {
            adapter.removeErrPage(index);
        }
        final MultiPDFPageView pageView = (MultiPDFPageView) child;
        // A busy view is left alone, and showLoading runs only when the loading view is missing or
        // not already visible.
        if (!pageView.isBusy()) {
            final View loadingView = pageView.loadingView;
            if (loadingView == null || loadingView.getVisibility() != View.VISIBLE) {
                pageView.showLoading();
            }
        }
    }
}
