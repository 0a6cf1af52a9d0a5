package lib.zj.office.wp.control;

import android.content.Context;
import java.util.Collections;
import java.util.List;
import lib.zj.office.system.OfficeController;
import lib.zj.office.system.PagedTextView;

/**
 * Stand-in for the office library's Word view: the pages of a Word or text document as text (see
 * {@link PagedTextView}). Zoom, reflow and the page modes of the real renderer are not rebuilt;
 * their settings are kept as given.
 */
public class Word extends PagedTextView {
    private float zoom = 1f;
    private boolean scaled;
    private boolean inOneScreen;
    private boolean pageMode = true;
    private boolean normalMode = true;
    private ScrollStateListener listener;
    private OnReflowStateCallBack reflowStateCallBack;
    /** Whether the pages settled once after the last layout (the delayed refresh M ran). */
    public boolean U;
    /** The view's main-thread handler, on which the reader reposts the delayed refresh. */
    public final android.os.Handler J = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The delayed refresh of the pages after a layout change. */
    public final Runnable M = () -> {
        U = true;
        refresh(true, false);
    };
    private final Runnable scrollEnd = () -> {
        if (listener != null) listener.onScrollStateChanged(false);
    };

    public Word(Context context, OfficeController control, List<String> pages) {
        super(context, control, pages, Collections.emptyList());
    }

    public float getZoom() {
        return zoom;
    }

    public boolean isScaled() {
        return scaled;
    }

    public void setScaled(boolean scaled) {
        this.scaled = scaled;
    }

    public boolean isVerticalMode() {
        return true;
    }

    public void setIsInOneScreen(boolean inOneScreen) {
        this.inOneScreen = inOneScreen;
    }

    public void gotoPage(int page) {
        showPage(page);
    }

    public void refresh(boolean layout, boolean scroll) {
        requestLayout();
        invalidate();
    }

    public void setPageMode(boolean paged) {
        pageMode = paged;
    }

    public void setNormalMode(boolean normal, boolean inOneScreen) {
        normalMode = normal;
        this.inOneScreen = inOneScreen;
    }

    public void setListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    /** The print layout of the pages: here the page list is the view itself. */
    public PrintWord getPrintWord() {
        return new PrintWord(this);
    }

    /** The Word view's print layout: its page list. */
    public static final class PrintWord {
        private final Word word;

        PrintWord(Word word) {
            this.word = word;
        }

        public android.view.View getListView() {
            return word;
        }
    }

    public void setOnReflowStateCallBack(OnReflowStateCallBack callBack) {
        reflowStateCallBack = callBack;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollStateChanged(true);
            removeCallbacks(scrollEnd);
            postDelayed(scrollEnd, 200L);
        }
    }

    public interface ScrollStateListener {
        void onIndicatorToggle(boolean show);

        void onScrollStateChanged(boolean scrolling);
    }

    public interface OnReflowStateCallBack {
    }
}
