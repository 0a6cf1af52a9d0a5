/*
 * Turns gestures on a Presentation into slide-show commands: a fling picks a direction code from
 * its velocity, and a single tap inside the slide's drawing rectangle advances. Outside slide-show
 * mode, flings do nothing and taps get only the base handler's work. PresentationController
 * assigns presentation right after construction, and every handler here assumes that field is set.
 */
package app.presentation;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.db.binding.AbstractStatementBinder;
import lib.zj.office.pg.control.Presentation;

public final class PresentationGestureListener extends events.GestureHandler {
    public Presentation presentation;

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        super.onScroll(e1, e2, distanceX, distanceY);
        return true;
    }

    @Override
    public final void handleFling(int paramInt1, int paramInt2) {
        if (presentation.slideShowMode) {
            // Slow flings, under 400 on both axes, send code 3, the same code as a tap on the
            // slide.
            if (Math.abs(paramInt2) < 400 && Math.abs(paramInt1) < 400) {
                presentation.slideShowAction((byte) 3);
                return;
            }
            int curIndex = presentation.getCurrentIndex();
            // The larger axis wins: vertical flings map to 3 or 2 and horizontal ones to 4 or 5,
            // so (100, -900) is vertical and negative and sends 3.
            if (Math.abs(paramInt2) > Math.abs(paramInt1)) {
                if (paramInt2 < 0 && curIndex >= 0) {
                    presentation.slideShowAction((byte) 3);
                } else if (paramInt2 > 0 && curIndex <= presentation.getRealSlideCount() - 1) {
                    presentation.slideShowAction((byte) 2);
                }
            } else {
                if (paramInt1 < 0 && curIndex >= 0) {
                    presentation.slideShowAction((byte) 4);
                } else if (paramInt1 > 0 && curIndex < presentation.getRealSlideCount() - 1) {
                    presentation.slideShowAction((byte) 5);
                }
            }
        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        super.onDoubleTap(e);
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);
        // Returns false after the base handling so this listener does not consume the touch.
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);
        // Only taps inside the slide drawing rectangle advance; taps on the surrounding area send
        // nothing.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            Presentation presentation = this.presentation;
            Rect slideDrawingRect = presentation.getSlideDrawingRect();
            if (presentation.slideShowMode && slideDrawingRect.contains((int) e.getX(), (int) e.getY()))
                presentation.slideShowAction((byte) 3);
        }
        return true;
    }

    public PresentationGestureListener(Context ctx, AbstractStatementBinder supportEXB) {
        super(ctx, supportEXB);
    }
}
