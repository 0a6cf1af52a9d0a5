/*
 * Implements a draggable scroll thumb that sits at the end edge of its parent and links a vertical
 * position in the parent to a page of a MultiPDFReaderView. moveToPage and setScroll place it from
 * the reader side, while onTouchEvent drags it and, through setSelfScroll, scrolls the reader.
 * Every placement goes through setPosition, which clamps the position, stores currentPos,
 * scrollOffset and scrollFraction, shows the handle and restarts a 2-second hide timer. The
 * overridden setVisibility gates every request, so the handle is visible only once isReadyToShow
 * holds, the reader allows it, and neither forceDismiss nor downloadingPdf is set. A scroll
 * requested before that is kept in pendingScroll and applied by onLayout.
 */
package lib.zj.pdfeditor.multi_preview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Objects;

import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.R;
import runnables.ActivityRunnable;
import transition.SlideGravity;
import transition.TransitionGroup;
import transition.TransitionRunner;
import view2.PageListener;
import view2.ReaderViewController;

public class MultiScrollHandle extends FrameLayout implements ReaderViewController {

    /**
     * Top Y of the handle after the last setPosition; returned by getCurrentPos.
     */
    public float currentPos = 0f;
    /**
     * Share of the handle's own height matching the position: offset = pos / parentHeight *
     * handleHeight, so at the bottom the whole handle sits above the parent's bottom edge.
     */
    public float scrollOffset = 0f;
    /**
     * NaN means no pending scroll; setScroll stores a fraction here while not ready, and onLayout
     * consumes and resets it.
     */
    public float pendingScroll = Float.NaN;
    /**
     * Four times touchPadding; the finger must leave this box before touchListener hears of a page
     * change.
     */
    public int largeTouchPadding;
    /**
     * 2 dp rounded to pixels; for example density 3 gives (int) 6.5 = 6, and the large padding is
     * then 24.
     */
    public int touchPadding;
    /**
     * Distance from the finger's raw Y to the handle top at touch-down, so the finger stays on the
     * same point of the handle while dragging.
     */
    public float touchOffset;

    public MultiPDFReaderView pdfReaderView;
    public PageListener touchListener;
    public Boolean visibilityFlag = null;

    /**
     * Small box around the touch-down point; moves inside it are ignored as jitter.
     */
    public final RectF touchZone = new RectF();
    /**
     * Box re-centred each time the finger leaves it, which limits onPageChanged to one call per
     * largeTouchPadding of travel.
     */
    public final RectF touchZoneLarge = new RectF();
    /**
     * Blocks both setVisibility and the automatic show in setPosition.
     */
    public boolean forceDismiss = false;
    /**
     * Only checked in setVisibility, so changing it takes effect on the next visibility request.
     */
    public boolean downloadingPdf = false;

    /**
     * Set by onConfigurationChanged and consumed by the next onLayout, which rescales the
     * position.
     */
    public boolean configChanged = false;
    /**
     * Handle top divided by parent height; used by the parent layout listener to keep the same
     * relative place when the parent height changes.
     */
    public float scrollFraction = 0f;
    public int lastParentHeight = 0;
    /**
     * Created with the constructing thread's looper, so the hide runnable runs on that thread.
     */
    public final Handler hideHandler = new Handler();
    /**
     * Slides the handle out toward the end edge over 300 ms; it goes through the overridden
     * setVisibility, which always ends in INVISIBLE.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            TransitionGroup transition = new TransitionGroup();
            transition.addTransition(new SlideGravity(Gravity.END));
            transition.setDuration(300L);
            TransitionRunner.beginDelayed(MultiScrollHandle.this, transition);
            MultiScrollHandle.this.setVisibility(INVISIBLE);
        }
    };

    /**
     * Last value passed to setVisibility, with GONE already turned into INVISIBLE; moveToPage and
     * setScroll apply it again.
     */
    public int requestedVisibility = VISIBLE;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public MultiScrollHandle(Context context) {
        super(context);
        initView(context);
    }

    public MultiScrollHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultiScrollHandle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inner height of the parent without padding, or 0 when the parent is not a ViewGroup; a 0
     * result keeps isReadyToShow false.
     */
    private int getParentHeight() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            return vg.getHeight() - vg.getPaddingTop() - vg.getPaddingBottom();
        }
        return 0;
    }

    private int getParentWidth() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            return vg.getWidth() - vg.getPaddingStart() - vg.getPaddingEnd();
        }
        return 0;
    }

    /**
     * pos is a Y in the parent, running from 0 to the parent height; NaN or infinite input returns
     * early and leaves all state unchanged.
     */
    private void setPosition(float pos) {
        if (Float.isNaN(pos) || Float.isInfinite(pos)) {
            return;
        }
        float parentHeight = getParentHeight();
        float maxY = getParentHeight();
        float clampedPos = pos;
        if (clampedPos < 0f) {
            clampedPos = 0f;
        } else if (clampedPos > maxY) {
            clampedPos = maxY;
        }
        float handleHeight = getHeight();
        float parent = getParentHeight();
        float offset = 0f;
        if (handleHeight > 0f && parent > 0f) {
            // For example, with a parent of 1000 and a handle of 100, pos 500 gives offset 50 and
            // top 450, while pos 1000 gives top 900, flush with the bottom.
            offset = (clampedPos / parent) * handleHeight;
        }
        this.scrollOffset = offset;
        float y = clampedPos - offset;
        this.currentPos = y;
        this.scrollFraction = parentHeight > 0f ? (y / parentHeight) : 0f;
        // A horizontal translation outside 0..width is reset to 0, so the handle is not shown
        // shifted off its own width.
        if (getTranslationX() < 0f || getTranslationX() > (float) getWidth()) {
            setTranslationX(0f);
        }
        setY(y);
        getParentHeight();
        getParentWidth();
        getParentHeight();
        getWidth();
        getHeight();
        // showWithAnimation still passes through setVisibility, so the handle may stay hidden.
        if (getVisibility() != VISIBLE && !forceDismiss) {
            showWithAnimation();
        }
        // 停止拖动 2 秒后自动隐藏
        hideHandler.removeCallbacks(hideRunnable);
        // Only the latest timer survives, so continuous dragging keeps the handle shown.
        hideHandler.postDelayed(hideRunnable, 2000L);
        invalidate();
    }

    public final void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        touchPadding = (int) (density * 2.0F + 0.5F);
        largeTouchPadding = touchPadding * 4;
        // The handle starts hidden and is shown only once a position is set while ready.
        setVisibility(INVISIBLE);
        // The default handle image is added only when the frame has no child yet.
        if (getChildCount() == 0) {
            ImageView handleView = new ImageView(context);
            handleView.setImageResource(R.drawable.default_scroll_handle_right);
            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            addView(handleView, lp);
        }
    }

    /**
     * A document with one page never shows the handle, and an unlaid parent or handle counts as
     * not ready.
     */
    public final boolean isReadyToShow() {
        boolean ready = pdfReaderView != null
                && pdfReaderView.getPageCount() > 1
                && getParentWidth() > 0
                && getParentHeight() > 0
                && getWidth() > 0
                && getHeight() > 0;
        if (!ready) {
            getParentWidth();
            getParentHeight();
            getWidth();
            getHeight();
        }
        return ready;
    }

    /**
     * Reverses setPosition's offset: finger Y minus touchOffset plus the current scrollOffset
     * gives the parent position. The new scrollOffset / height * pageCount, from 0 to pageCount,
     * is then sent to the reader; for example 10 pages with offset 50 on a 100-pixel handle sends
     * 5.0.
     */
    private void setSelfScroll(MotionEvent e) {
        if (pdfReaderView == null) return;
        float newPos = (e.getRawY() - touchOffset) + scrollOffset;
        e.getRawX();
        e.getRawY();
        setPosition(newPos);
        int pageCount = pdfReaderView.getPageCount();
        if (pageCount > 0) {
            float h = getHeight();
            if (h > 0f) {
                float percent = scrollOffset / h * pageCount;
                pdfReaderView.scrollToPage(percent, false);
            }
        }
    }

    /**
     * Goes through the overridden setVisibility, so the animation may end with the handle still
     * invisible.
     */
    public final void showWithAnimation() {
        TransitionGroup transition = new TransitionGroup();
        transition.addTransition(new SlideGravity(Gravity.END));
        transition.setDuration(300L);
        TransitionRunner.beginDelayed(this, transition);
        setVisibility(VISIBLE);
    }

    // 按页码把滑块移到对应位置，首页在顶部，末页在底部
    @Override
    public final void moveToPage(int page) {
        if (isReadyToShow() && pdfReaderView != null) {
            setVisibility(requestedVisibility);
            int pageCount = pdfReaderView.getPageCount();
            int parentHeight = getParentHeight();
            // Inner pages are placed proportionally at page / (pageCount - 1) * parentHeight; for
            // example 5 pages in an 800 parent put page 2 at 400. A page equal to pageCount also
            // goes to the bottom, while negative or larger pages leave the position unchanged.
            if (page == 0) {
                setPosition(0f);
            } else {
                if (page > 0) {
                    int lastPage = pageCount - 1;
                    if (page < lastPage) {
                        setPosition((float) page / lastPage * parentHeight);
                        return;
                    }
                }
                if (page == pageCount - 1 || page == pageCount) {
                    setPosition(parentHeight);
                }
            }
        }
    }

    @Override
    public void setScroll(float f) {
        if (isReadyToShow()) {
            getParentHeight();
            if (this.pdfReaderView != null) {
                setVisibility(this.requestedVisibility);
                setPosition(getParentHeight() * f);
                return;
            }
            return;
        }
        float f2 = f > 1.0f ? 1.0f : f;
        if (f2 < 0.0f) {
            f2 = 0.0f;
        }
        this.pendingScroll = f2;
        float f3 = getMeasuredHeight();
        if (f3 > 0.0f) {
            // Presets scrollOffset with the same fraction-of-handle-height rule that setPosition
            // uses.
            this.scrollOffset = f2 * f3;
        }
    }

    @Override
    public float getCurrentPos() {
        return currentPos;
    }

    public void setDownLoadingPdf(boolean isDownloading) {
        this.downloadingPdf = isDownloading;
    }

    /**
     * Clearing it only requests VISIBLE, which setVisibility still gates.
     */
    public void setForceDismiss(boolean hide) {
        this.forceDismiss = hide;
        setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    /**
     * Overload taking a PageListener, not a View touch listener; onTouchEvent calls it for page
     * changes and for touch release.
     */
    public void setOnTouchListener(PageListener pageListener) {
        this.touchListener = pageListener;
    }

    public void setPageNum(int i) {
    }

    @Override
    public void setVisibility(int i) {
        // GONE becomes INVISIBLE so the handle keeps its laid-out size, because a zero width or
        // height would keep isReadyToShow false and the handle could never be shown again.
        if (i == GONE) {
            i = INVISIBLE;
        }
        this.requestedVisibility = i;
        if (isReadyToShow()) {
            MultiReaderView reader = pdfReaderView;
            if ((reader == null || reader.canShowScrollHandle()) && !forceDismiss && !downloadingPdf) {
                super.setVisibility(i);
                return;
            }
        }
        super.setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFReaderView pDFReaderView) {
    }

    public void setupLayout(MultiPDFReaderView reader) {
        // isReadyToShow needs this reader; the posted runnable runs after the current message on
        // the view's queue.
        pdfReaderView = reader;
        Objects.toString(reader);
        post(new ActivityRunnable(this, 22));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener goes on the parent's tree observer so that parent size changes are seen.
        ViewParent p = getParent();
        if (p instanceof View) {
            View parent = (View) p;
            ViewTreeObserver obs = parent.getViewTreeObserver();
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (pdfReaderView == null) {
                        return;
                    }
                    // Only a fraction strictly between 0 and 1 is moved, for example 0.5 when the
                    // height changes from 1000 to 2000 gives setY(1000); lastParentHeight is
                    // updated only in that case.
                    if (lastParentHeight != getParentHeight()) {
                        if (scrollFraction > 0f && scrollFraction < 1f) {
                            lastParentHeight = getParentHeight();
                            setY(getParentHeight() * scrollFraction);
                        }
                    }
                }
            };
            obs.addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Deferred to onLayout, where the new sizes are known.
        configChanged = true;
        int orientation = configuration.orientation;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (configChanged) {
            configChanged = false;
            // newH is the handle's own height; dividing scrollOffset by it recovers the position
            // as a fraction of the parent, so an offset of 50 on a 100-pixel handle in a parent
            // now 1600 becomes position 800.
            int newH = bottom - top;
            if (newH != 0) {
                float newScrollOffset = (scrollOffset / (float) newH) * getParentHeight();
                getParentHeight();
                setPosition(newScrollOffset);
            }
        }
        // A pending setScroll is applied once the layout makes the handle ready, and then cleared.
        if (!Float.isNaN(pendingScroll) && isReadyToShow()) {
            float percent = pendingScroll;
            if (percent < 0f) percent = 0f;
            if (percent > 1f) percent = 1f;
            setPosition(getParentHeight() * percent);
            pendingScroll = Float.NaN;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Before the handle is ready, touches get the default frame handling.
        if (!isReadyToShow() || motionEvent == null) {
            return super.onTouchEvent(motionEvent);
        }
        int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touchOffset = motionEvent.getRawY() - getY();
                // Both zones are centred on the touch-down point.
                touchZone.set(
                        motionEvent.getRawX(),
                        motionEvent.getRawY(),
                        motionEvent.getRawX(),
                        motionEvent.getRawY()
                );
                touchZone.inset(-touchPadding, -touchPadding);
                touchZoneLarge.set(
                        motionEvent.getRawX(),
                        motionEvent.getRawY(),
                        motionEvent.getRawX(),
                        motionEvent.getRawY()
                );
                touchZoneLarge.inset(-largeTouchPadding, -largeTouchPadding);
                motionEvent.getRawX();
                motionEvent.getRawY();

                // 不要 break，继续执行下面的 MOVE 区块
            case MotionEvent.ACTION_MOVE:
                // A touch-down never scrolls because its point lies inside its own zone; scrolling
                // starts once a move leaves the touchPadding box.
                if (!touchZone.contains(motionEvent.getRawX(), motionEvent.getRawY())) {
                    setSelfScroll(motionEvent);
                    // After leaving the large box it is re-centred on the finger and onPageChanged
                    // fires, so with a 24-pixel padding the listener hears at most once per 24
                    // pixels of travel.
                    if (!touchZoneLarge.contains(motionEvent.getRawX(), motionEvent.getRawY()) && touchListener != null) {
                        touchZoneLarge.set(
                                motionEvent.getRawX(),
                                motionEvent.getRawY(),
                                motionEvent.getRawX(),
                                motionEvent.getRawY()
                        );
                        touchZoneLarge.inset(-largeTouchPadding, -largeTouchPadding);
                        touchListener.onPageChanged();
                    }
                }
                // The drag is consumed so that the reader underneath does not receive it.
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                motionEvent.getRawX();
                motionEvent.getRawY();
                // Any release or cancel, including of a second finger, tells the listener to
                // reset.
                if (touchListener != null) touchListener.onLayoutReset();
                return true;

        }
        return super.onTouchEvent(motionEvent);
    }
}
