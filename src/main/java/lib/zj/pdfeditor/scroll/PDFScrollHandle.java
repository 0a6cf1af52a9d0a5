package lib.zj.pdfeditor.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import lib.zj.pdfeditor.ReaderView;

/**
 * The handle beside the pages: it stands as far along its container as the screen is through the
 * document, shows while the pages move and hides two seconds after. Dragging it scrolls the reader
 * (touch.ScrollHandleTouchListener).
 */
public class PDFScrollHandle extends FrameLayout {
    /** The reader the handle follows; the reader sets it when it lays out. */
    public ReaderView reader;
    private float progress = -1f;
    private boolean vertical = true;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setAlpha(0f);
        }
    };

    public PDFScrollHandle(Context context) {
        super(context);
    }

    public PDFScrollHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True hides the handle now, until it is shown again. */
    public void setForceDismiss(boolean dismiss) {
        if (dismiss) {
            removeCallbacks(hide);
            setAlpha(0f);
        }
    }

    public void showHandle() {
        setAlpha(1f);
        removeCallbacks(hide);
        postDelayed(hide, 2000L);
    }

    /** Places the handle at the fraction (0..1) of the way through the document. */
    public void setProgress(float fraction, boolean vertical) {
        this.vertical = vertical;
        View parent = (View) getParent();
        if (parent != null) {
            float room = vertical ? parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - getHeight()
                    : parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - getWidth();
            if (vertical) {
                setTranslationY(Math.max(0f, room) * fraction);
            } else {
                setTranslationX(Math.max(0f, room) * fraction);
            }
        }
        if (fraction != progress) {
            if (progress >= 0f) {
                showHandle();
            }
            progress = fraction;
        }
    }

    public boolean isVertical() {
        return vertical;
    }
}
