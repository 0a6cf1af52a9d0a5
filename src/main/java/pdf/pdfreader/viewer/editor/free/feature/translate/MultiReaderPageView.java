package pdf.pdfreader.viewer.editor.free.feature.translate;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lib.zj.pdfeditor.multi_preview.MultiReaderView;

/**
 * The reader of one side of the translate result screen (MultiReaderFragment): a MultiReaderView
 * that can be placed at a reading progress (page index plus the fraction of that page scrolled
 * past) and that ignores touches while a saved position is being restored (busy). Written from
 * its callers: MultiReaderFragment's restore chain (ZoomRestoreTask, PageScrollTask,
 * AlignPageRunnable, PageOffsetRunnable, PageJumpRunnable, ScrollAdjustTask, PageRetryRunnable)
 * and the page jump (PageSelectListener).
 */
public class MultiReaderPageView extends MultiReaderView {

    /** Ends a restore that a page jump overtakes. */
    public final class PageHelper {
        public void reset() {
            setBusy(false);
        }
    }

    /** The displayed page, kept equal to displayedViewIndex. */
    public int currentIndex;
    public final PageHelper pageHelper = new PageHelper();
    private boolean busy;

    public MultiReaderPageView(Context context) {
        super(context);
    }

    public MultiReaderPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMoveToChild(int index) {
        super.onMoveToChild(index);
        currentIndex = index;
    }

    /** True once the reader has an adapter with pages. */
    public boolean isLoaded() {
        return adapter != null && getPageCount() > 0;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (busy) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The view of the page while it is laid out; create is not used: views are made at layout. */
    public View getPageView(int index, boolean create) {
        return getView(index);
    }

    public View getPageViewAt(int index, boolean create) {
        return getPageView(index, create);
    }

    /** Moves to the page; animate is not used, the move is immediate. */
    public void setDisplayedViewIndex(int index, boolean animate) {
        setDisplayedViewIndex(index);
        currentIndex = displayedViewIndex;
    }

    /** The reading progress: the displayed page plus the fraction of it scrolled past (0..0.999). */
    public float getPosition() {
        int page = displayedViewIndex;
        Rect box = pageBox(page);
        float fraction;
        if (isVertical) {
            fraction = box.height() > 0 ? (yScroll - box.top) / (float) box.height() : 0f;
        } else {
            fraction = box.width() > 0 ? (xScroll - box.left) / (float) box.width() : 0f;
        }
        return page + Math.max(0f, Math.min(fraction, 0.999f));
    }

    /**
     * Places the reader at a reading progress, for example 3.5 is half way through page 3 (counted
     * from 0); animate is not used.
     */
    public void setPosition(float position, boolean animate) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int page = Math.max(0, Math.min((int) position, count - 1));
        float fraction = Math.max(0f, Math.min(position - page, 0.999f));
        setDisplayedViewIndex(page);
        Rect box = pageBox(page);
        Rect last = pageBox(count - 1);
        if (isVertical) {
            int max = Math.max(0, last.bottom - getHeight());
            yScroll = Math.min(max, box.top + Math.round(fraction * box.height()));
        } else {
            int max = Math.max(0, last.right - getWidth());
            xScroll = Math.min(max, box.left + Math.round(fraction * box.width()));
        }
        currentIndex = displayedViewIndex;
        requestLayout();
    }

    /** A page view whose scale was set from code: it is laid out again at the new scale. */
    public void onViewScaled(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }

    /** After a scale set from code every page view is drawn again. */
    public void onScaleApplied() {
        refreshChildren();
    }
}
