package lib.zj.pdfeditor;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lib.zj.pdfeditor.scroll.PDFScrollHandle;
import model.PageItem;

/**
 * Shows the adapter's pages one after another, down (isVertical) or across, and scrolls, flings
 * and zooms them. Only the pages on screen, and one beyond each edge, have views. Without
 * isContinuous a scroll or fling that ends settles on one whole page. The page whose box holds
 * the middle of the screen is the displayed one.
 */
public class ReaderView extends AdapterView<Adapter>
        implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, Runnable {
    public interface ScrollListener {
        void onScroll();
    }

    public static boolean isVertical = true;
    public static boolean isHorizontal = false;
    public static boolean isContinuous = true;
    /** Set from the reading settings: pages are drawn with their colours inverted. */
    public static boolean isNightMode = false;

    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 5.0f;
    private static final int GAP = 10;

    public Adapter adapter;
    public int displayedViewIndex;
    /** The page views, by the page each shows. */
    public final LinkedHashMap<PageItem, View> childViews = new LinkedHashMap<>();
    /** The handle beside the pages that shows how far through the document the screen is. */
    public PDFScrollHandle scrollHandle;
    private final ArrayList<View> recycled = new ArrayList<>();
    public float scale = 1.0f;
    /** The content's offset: the content point shown at the view's top left. */
    public int xScroll;
    public int yScroll;
    public final Scroller scroller;
    private int lastScrollerX;
    private int lastScrollerY;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private boolean scaling;
    private ScrollListener scrollListener;
    private boolean skipLoad;
    private boolean pendingIndexValid;
    private int pendingIndex;

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    /** A filter that inverts the page colours in night mode, else null. */
    public static ColorFilter getColorFilter() {
        if (!isNightMode) {
            return null;
        }
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    public void setListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        childViews.clear();
        recycled.clear();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getDisplayedView();
    }

    @Override
    public void setSelection(int position) {
        setDisplayedViewIndex(position);
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getDisplayedViewIndex() {
        return displayedViewIndex;
    }

    public View getDisplayedView() {
        return childViews.get(new PageItem(displayedViewIndex));
    }

    /** The page view that takes edits: the displayed one. */
    public View getFocusView() {
        return getDisplayedView();
    }

    public View getView(int index) {
        return childViews.get(new PageItem(index));
    }

    public float getScale() {
        return scale;
    }

    public void setSkipLoad(boolean skip) {
        this.skipLoad = skip;
    }

    /** Moves to the page, its start at the top (or left) of the screen. */
    public void setDisplayedViewIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet: done at the first layout.
            pendingIndexValid = true;
            pendingIndex = index;
            return;
        }
        scroller.forceFinished(true);
        Rect box = pageBox(index);
        if (isVertical) {
            yScroll = box.top;
        } else {
            xScroll = box.left;
        }
        clampScroll();
        // The asked page is announced even when it is the one shown (the first page at the start).
        displayedViewIndex = index;
        onMoveToChild(index);
        requestLayout();
    }

    /** Moves the screen to the fraction (0..1) of the way through the document. */
    public void scrollToFraction(float fraction) {
        Rect content = contentSize();
        scroller.forceFinished(true);
        if (isVertical) {
            yScroll = Math.round(fraction * (content.height() - getHeight()));
        } else {
            xScroll = Math.round(fraction * (content.width() - getWidth()));
        }
        clampScroll();
        requestLayout();
    }

    /** True when the pages do not all fit on the screen at once. */
    public boolean canScroll() {
        Rect content = contentSize();
        return content.width() > getWidth() || content.height() > getHeight();
    }

    /** Zoom back to fit. */
    public void resetScale() {
        scale = 1.0f;
        clampScroll();
        requestLayout();
    }

    /** Drops every page view, so each is made again from the adapter. */
    public void refresh() {
        removeAllViewsInLayout();
        childViews.clear();
        recycled.clear();
        scroller.forceFinished(true);
        clampScroll();
        requestLayout();
    }

    /** Lays the pages out again, after the reading direction changed. */
    public void refreshLayout() {
        int index = displayedViewIndex;
        refresh();
        setDisplayedViewIndex(index);
    }

    public void refreshChildren() {
        for (View view : childViews.values()) {
            view.invalidate();
        }
    }

    /** Size of a page in points, as the adapter reports it. */
    protected PointF pageSize(int index) {
        if (adapter instanceof PDFPageAdapter) {
            return ((PDFPageAdapter) adapter).getPageSize(index);
        }
        return new PointF(getWidth(), getHeight());
    }

    /** The box of a page in content coordinates at the current scale. */
    public Rect pageBox(int index) {
        int offset = 0;
        Rect box = new Rect();
        for (int i = 0; i <= index; i++) {
            PointF size = pageSize(i);
            int w;
            int h;
            if (isVertical) {
                w = Math.round(getWidth() * scale);
                h = size.x > 0 ? Math.round(w * size.y / size.x) : w;
                if (!isContinuous) {
                    h = Math.max(h, Math.round(getHeight() * scale));
                }
                box.set(0, offset, w, offset + h);
                offset += h + GAP;
            } else {
                h = Math.round(getHeight() * scale);
                w = size.y > 0 ? Math.round(h * size.x / size.y) : h;
                // Across the screen each page fits the width too.
                if (w > getWidth() * scale) {
                    w = Math.round(getWidth() * scale);
                    h = size.x > 0 ? Math.round(w * size.y / size.x) : h;
                }
                w = isContinuous ? w : Math.max(w, Math.round(getWidth() * scale));
                box.set(offset, 0, offset + w, h);
                offset += w + GAP;
            }
        }
        return box;
    }

    private Rect contentSize() {
        int count = getPageCount();
        if (count == 0) {
            return new Rect();
        }
        Rect last = pageBox(count - 1);
        Rect content = new Rect(0, 0, last.right, last.bottom);
        for (int i = 0; i < count && !isVertical; i++) {
            content.bottom = Math.max(content.bottom, pageBox(i).bottom);
        }
        if (isVertical) {
            content.right = Math.round(getWidth() * scale);
        }
        return content;
    }

    private void clampScroll() {
        Rect content = contentSize();
        xScroll = Math.max(0, Math.min(xScroll, Math.max(0, content.width() - getWidth())));
        yScroll = Math.max(0, Math.min(yScroll, Math.max(0, content.height() - getHeight())));
    }

    private void updateDisplayedIndex(int index) {
        if (index != displayedViewIndex) {
            displayedViewIndex = index;
            onMoveToChild(index);
        }
    }

    /** Called when another page becomes the displayed one. */
    protected void onMoveToChild(int index) {
    }

    /** Called when the user moves the pages with a finger. */
    protected void onUserMove() {
    }

    /** Called for a tap that no page view took. */
    protected boolean onSingleTap(MotionEvent e) {
        return false;
    }

    private int centreIndex() {
        int count = getPageCount();
        int middle = isVertical ? yScroll + getHeight() / 2 : xScroll + getWidth() / 2;
        for (int i = 0; i < count; i++) {
            Rect box = pageBox(i);
            int end = isVertical ? box.bottom : box.right;
            if (middle <= end + GAP) {
                return i;
            }
        }
        return Math.max(0, count - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null || getWidth() == 0) {
            return;
        }
        if (pendingIndexValid) {
            pendingIndexValid = false;
            setDisplayedViewIndex(pendingIndex);
        }
        clampScroll();
        updateDisplayedIndex(centreIndex());
        int count = adapter.getCount();
        Rect screen = new Rect(xScroll, yScroll, xScroll + getWidth(), yScroll + getHeight());
        for (int i = 0; i < count; i++) {
            Rect box = pageBox(i);
            boolean near = Math.abs(i - displayedViewIndex) <= 1 || Rect.intersects(box, screen);
            View view = childViews.get(new PageItem(i));
            if (!near) {
                if (view != null) {
                    removeViewInLayout(view);
                    removeChild(i);
                    recycled.add(view);
                }
                continue;
            }
            if (view == null) {
                View convert = recycled.isEmpty() ? null : recycled.remove(0);
                view = adapter.getView(i, convert, this);
                LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(view, 0, params, true);
                childViews.put(new PageItem(i), view);
            }
            view.measure(MeasureSpec.makeMeasureSpec(box.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(box.height(), MeasureSpec.EXACTLY));
            // Centred across the screen when narrower than it.
            int dx = isVertical ? Math.max(0, (getWidth() - box.width()) / 2) : 0;
            int dy = !isVertical ? Math.max(0, (getHeight() - box.height()) / 2) : 0;
            view.layout(box.left - xScroll + dx, box.top - yScroll + dy,
                    box.right - xScroll + dx, box.bottom - yScroll + dy);
        }
        if (scrollHandle != null) {
            scrollHandle.reader = this;
            Rect content = contentSize();
            int range = isVertical ? content.height() - getHeight() : content.width() - getWidth();
            scrollHandle.setProgress(range <= 0 ? 0f : (isVertical ? yScroll : xScroll) / (float) range, isVertical);
        }
        invalidate();
    }

    /** Drops the page's view from childViews; its key no longer counts as active. */
    private void removeChild(int page) {
        Iterator<Map.Entry<PageItem, View>> it = childViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<PageItem, View> entry = it.next();
            if (entry.getKey().pageIndex == page) {
                entry.getKey().isActive = false;
                it.remove();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isContinuous && scroller.isFinished()) {
            settleOnPage(0);
        }
        return true;
    }

    /** Without isContinuous, moves to the start of the displayed page or its neighbour. */
    private void settleOnPage(int direction) {
        int index = Math.max(0, Math.min(getPageCount() - 1, centreIndex() + direction));
        Rect box = pageBox(index);
        int fromX = xScroll;
        int fromY = yScroll;
        int toX = isVertical ? xScroll : box.left;
        int toY = isVertical ? box.top : yScroll;
        lastScrollerX = 0;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, toX - fromX, toY - fromY, 300);
        post(this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return onSingleTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scaling) {
            return true;
        }
        xScroll += Math.round(distanceX);
        yScroll += Math.round(distanceY);
        onUserMove();
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
        requestLayout();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (scaling) {
            return true;
        }
        if (!isContinuous) {
            float velocity = isVertical ? velocityY : velocityX;
            settleOnPage(velocity < 0 ? 1 : -1);
            return true;
        }
        lastScrollerX = 0;
        lastScrollerY = 0;
        scroller.fling(0, 0, Math.round(-velocityX), Math.round(-velocityY),
                -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        post(this);
        return true;
    }

    /** One step of a fling or settle. */
    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            xScroll += scroller.getCurrX() - lastScrollerX;
            yScroll += scroller.getCurrY() - lastScrollerY;
            lastScrollerX = scroller.getCurrX();
            lastScrollerY = scroller.getCurrY();
            if (scrollListener != null) {
                scrollListener.onScroll();
            }
            requestLayout();
            post(this);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float previous = scale;
        scale = Math.min(Math.max(scale * detector.getScaleFactor(), MIN_SCALE), MAX_SCALE);
        float factor = scale / previous;
        // The content point under the fingers stays under them.
        xScroll = Math.round((xScroll + detector.getFocusX()) * factor - detector.getFocusX());
        yScroll = Math.round((yScroll + detector.getFocusY()) * factor - detector.getFocusY());
        requestLayout();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }

    protected boolean isSkipLoad() {
        return skipLoad;
    }
}
