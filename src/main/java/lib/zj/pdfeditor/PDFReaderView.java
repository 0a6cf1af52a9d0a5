package lib.zj.pdfeditor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import listener.OnPageOperateListener;
import listener.OnPageOrientationChangeListener;
import draw.InkHistory;
import listener.UnReDoStateListener;

/**
 * The reader of a PDF: pages as ReaderView shows them, and what a touch does in each mode. In
 * Viewing a tap on an annotation selects it and one in the middle of the screen toggles the
 * bars; in Selecting a drag selects text; in Drawing a drag draws ink on the page it starts on.
 */
public class PDFReaderView extends ReaderView {
    public enum Mode {
        Viewing, Selecting, Drawing, Editor
    }

    public static final int DEFAULT_PAGE = 0;

    public Mode mode = Mode.Viewing;
    public long currentSearchBoxIdx = -1;
    /** The box of an area being selected, while one is. */
    public RectF selectionBox;
    /** The page ink is being drawn on, -1 when none. */
    public int drawingPageIndex = -1;
    /** Pages shown as reflowed text rather than as images; reflowChanged until laid out again. */
    public boolean reflow;
    public boolean reflowChanged;
    private boolean linksEnabled = true;
    private boolean canSelectDelete = true;
    private boolean savingPdf;
    private UnReDoStateListener unReDoStateListener;
    private OnPageOperateListener onPageOperateListener;
    private OnPageOrientationChangeListener onPageOrientationChangeListener;
    private PageView touchedPage;
    private float downX;
    private float downY;

    public PDFReaderView(Context context) {
        super(context);
    }

    public static boolean isEditMode(Mode mode) {
        return mode == Mode.Drawing || mode == Mode.Editor;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        refreshUnReDoState();
    }

    public Mode getMode() {
        return mode;
    }

    public Mode getmMode() {
        return mode;
    }

    public void resetMode() {
        setMode(Mode.Viewing);
    }

    public void setCurrentSearchBoxIdx(long index) {
        currentSearchBoxIdx = index;
        for (View view : childViews.values()) {
            if (view instanceof PageView) {
                ((PageView) view).refreshSearch();
            }
        }
    }

    public void setCanSelectDelete(boolean canSelectDelete) {
        this.canSelectDelete = canSelectDelete;
    }

    public void setLinksEnabled(boolean enabled) {
        linksEnabled = enabled;
    }

    public void setSavingPdf(boolean saving) {
        this.savingPdf = saving;
    }

    public void setUnReDoStateListener(UnReDoStateListener listener) {
        this.unReDoStateListener = listener;
    }

    public void setOnPageOperateListener(OnPageOperateListener listener) {
        this.onPageOperateListener = listener;
    }

    public void setOnPageOrientationChangeListener(OnPageOrientationChangeListener listener) {
        this.onPageOrientationChangeListener = listener;
    }

    /** Tells the listener whether the ink on the displayed page can be taken back or put back. */
    public void refreshUnReDoState() {
        if (unReDoStateListener != null) {
            View view = getDisplayedView();
            boolean drawing = mode == Mode.Drawing && view instanceof PageView;
            int page = drawing ? ((PageView) view).pageNumber : -1;
            unReDoStateListener.onUnReDoStateChanged(drawing && !InkHistory.readPaths(page).isEmpty(),
                    drawing && !InkHistory.getRedoPaths(page).isEmpty());
        }
    }

    /** A page view changed its page. */
    void onPageOperated(int page) {
        if (onPageOperateListener != null) {
            onPageOperateListener.onOperate(page);
        }
    }

    public void onUserMove() {
    }

    public void onTapCenter() {
    }

    public void onHitItem(Hit hit) {
    }

    public void onRequestEdit() {
    }

    public void onUserScroll() {
    }

    public void onPageNumberClick() {
    }

    public void onUserFling() {
    }

    /** The displayed page changed: the page views' search boxes follow. */
    public void onPageChanged(int page) {
    }

    @Override
    protected void onMoveToChild(int index) {
        onPageChanged(index);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (onPageOrientationChangeListener != null) {
            onPageOrientationChangeListener.beforeChange();
        }
        super.onConfigurationChanged(newConfig);
        refreshLayout();
        if (onPageOrientationChangeListener != null) {
            onPageOrientationChangeListener.afterChanged();
        }
    }

    private PageView pageAt(float x, float y) {
        for (View view : childViews.values()) {
            if (view instanceof PageView && x >= view.getLeft() && x < view.getRight()
                    && y >= view.getTop() && y < view.getBottom()) {
                return (PageView) view;
            }
        }
        return null;
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        PageView page = pageAt(e.getX(), e.getY());
        if (mode == Mode.Viewing && canSelectDelete && page instanceof EditablePageView) {
            Hit hit = ((EditablePageView) page).passClickEvent(e.getX() - page.getLeft(), e.getY() - page.getTop());
            if (hit != Hit.Nothing) {
                onHitItem(hit);
                return true;
            }
        }
        float third = getWidth() / 3f;
        if (e.getX() > third && e.getX() < getWidth() - third) {
            onTapCenter();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != Mode.Selecting && mode != Mode.Drawing) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                onUserScroll();
            }
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedPage = pageAt(x, y);
                downX = x;
                downY = y;
                if (touchedPage != null && mode == Mode.Drawing) {
                    drawingPageIndex = touchedPage.pageNumber;
                    touchedPage.startDraw(x - touchedPage.getLeft(), y - touchedPage.getTop());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedPage != null) {
                    if (mode == Mode.Drawing) {
                        touchedPage.continueDraw(x - touchedPage.getLeft(), y - touchedPage.getTop());
                    } else {
                        touchedPage.selectText(downX - touchedPage.getLeft(), downY - touchedPage.getTop(),
                                x - touchedPage.getLeft(), y - touchedPage.getTop());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                refreshUnReDoState();
                touchedPage = null;
                break;
            default:
                break;
        }
        return true;
    }
}
