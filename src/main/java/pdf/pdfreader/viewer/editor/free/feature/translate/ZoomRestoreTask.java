/*
 * Restores a saved reader state into the page view. The saved page index is clamped to the pages
 * that exist, and the method returns early when that page already shows at the saved scale and
 * position. Otherwise it switches to the page, applies the saved scale about the view's center and
 * posts a PageScrollTask with the page and the page count.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate;

import android.view.View;

import app.callback.ActionCallback;
import app.ranges.RangeClamp;

import pdf.pdfreader.viewer.editor.free.camera.camera.PageScrollTask;

public final class ZoomRestoreTask implements ActionCallback {
    public final MultiReaderPageView pageAdapter;
    public final MultiReaderFragment.ReaderState targetState;
    public final MultiReaderFragment fragment;

    public ZoomRestoreTask(MultiReaderPageView pageAdapter, MultiReaderFragment.ReaderState targetState, MultiReaderFragment fragment) {
        this.pageAdapter = pageAdapter;
        this.targetState = targetState;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        MultiReaderPageView adapter = pageAdapter;
        MultiReaderFragment.ReaderState state = targetState;
        MultiReaderFragment multiReaderFragment = fragment;

        int count = adapter.getPageCount();
        int targetIndex = state.getPageIndex();

        // Flooring at 0 keeps the range valid for an empty adapter: with 5 pages a saved index of
        // 7 becomes 4, and with none it becomes 0.
        int lastIndex = count - 1;
        if (lastIndex < 0) {
            lastIndex = 0;
        }

        int targetPage = RangeClamp.clamp(targetIndex, 0, lastIndex);
        // Nothing to restore when the saved page is already shown at the saved scale and position
        if (adapter.getDisplayedViewIndex() == targetPage) {
            View pageView = adapter.getPageView(targetPage, false);
            // An unmeasured view has zero size, so no comparison is made and restoration goes
            // ahead.
            if (pageView != null && pageView.getMeasuredWidth() > 0 && pageView.getMeasuredHeight() > 0) {
                boolean scaleMark = Math.abs(adapter.getScale() - state.getScale()) <= 0.002f;
                boolean positionMark = Math.abs(((float) pageView.getTop()) - state.getTopPx()) <= 5.0f
                        && Math.abs(((float) pageView.getLeft()) - state.getLeftPx()) <= 5.0f;
                if (scaleMark && positionMark) {
                    return kotlin.Unit.INSTANCE;
                }
            }
        }

        adapter.setDisplayedViewIndex(targetPage, false);


        float centerX = adapter.getWidth() / 2.0f;
        float centerY = adapter.getHeight() / 2.0f;

        if (Math.abs(adapter.getScale() - state.getScale()) > 0.002f) {
            float requestScale = state.getScale();

            // Infinite, NaN or non-positive scales fall back to 1 and the result is clamped to [1,
            // 10], so a saved 0.5 against a current 1 passes the check above yet changes nothing.
            float validScale = Float.isInfinite(requestScale) || Float.isNaN(requestScale) || requestScale <= 0.0f ? 1.0f : requestScale;
            float currentScale = adapter.scale;

            float newScale = Math.min(Math.max(validScale, 1f), 10f);
            if (!(Math.abs(currentScale - newScale) < 0.0001f)) {
                adapter.scale = newScale;

                View currentView = adapter.getPageView(adapter.currentIndex, false);

                adapter.onViewScaled(currentView);
                if (currentView != null) {
                    int viewCenterX = (int) centerX - (currentView.getLeft() + adapter.xScroll);
                    int viewCenterY = (int) centerY - (currentView.getTop() + adapter.yScroll);

                    float scaleRatio = adapter.scale / currentScale;
                    // Shifting scroll by viewCenter * (1 - ratio) keeps the point under the view's
                    // center fixed: center 500, left 0, scroll 0 and a scale going from 1 to 2
                    // move xScroll to -500.
                    adapter.xScroll = (int) (((float) adapter.xScroll) + ((float) viewCenterX - (((float) viewCenterX) * scaleRatio)));
                    adapter.yScroll = (int) (((float) adapter.yScroll) + ((float) viewCenterY - (((float) viewCenterY) * scaleRatio)));
                }
                adapter.requestLayout();
                adapter.onScaleApplied();
            }
        }

        adapter.post(new PageScrollTask(multiReaderFragment, adapter, targetPage, state, count));
        return kotlin.Unit.INSTANCE;
    }
}
