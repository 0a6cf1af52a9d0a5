/*
 * Reads the current top of one page view and calls MultiReaderFragment.retryScrollAdjust with a
 * pair of offsets chosen by whether that page sits below or above targetTop.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate;

import android.view.View;

public final class ScrollAdjustTask implements Runnable {
    public final MultiReaderFragment fragment;
    public final MultiReaderPageView pageAdapter;
    public final int pageIndex;
    public final float targetTop;
    public final int currentPage;
    public final float topOffset;
    public final float bottomOffset;

    public final float fallbackOffset;

    public ScrollAdjustTask(MultiReaderFragment fragment, MultiReaderPageView pageAdapter, int pageIndex, float targetTop, int currentPage, float topOffset, float bottomOffset, float fallbackOffset) {
        this.fragment = fragment;
        this.pageAdapter = pageAdapter;
        this.pageIndex = pageIndex;
        this.targetTop = targetTop;
        this.currentPage = currentPage;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        this.fallbackOffset = fallbackOffset;
    }

    @Override
    public final void run() {
        MultiReaderFragment multiReaderFragment = this.fragment;

        if (multiReaderFragment.isViewAvailable()) {
            View viewAt = pageAdapter.getPageView(pageIndex, false);
            float currentTop = 0.0f;
            // A missing view fails the instanceof check, so its top counts as 0.
            if (viewAt instanceof View) {
                currentTop = (float) viewAt.getTop();
            }
            // Example: with targetTop 100, a current top of 150 passes topOffset as the minimum
            // and bottomOffset as the maximum; a top of 100 or less passes fallbackOffset and
            // topOffset instead.
            float maxOffset = currentTop > targetTop ? bottomOffset : topOffset;
            float minOffset = currentTop > targetTop ? topOffset : fallbackOffset;
            // currentPage is passed on increased by one.
            MultiReaderFragment.retryScrollAdjust(pageAdapter, pageIndex, targetTop, multiReaderFragment, currentPage + 1, minOffset, maxOffset);
        }
    }
}
