package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import lib.zj.pdfeditor.scroll.PDFScrollHandle;

/** Drags the scroll handle: the reader moves to the place along the document the finger points at. */
public class ScrollHandleTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof PDFScrollHandle)) {
            return false;
        }
        PDFScrollHandle handle = (PDFScrollHandle) view;
        View parent = (View) handle.getParent();
        if (handle.reader == null || parent == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int[] at = new int[2];
            parent.getLocationOnScreen(at);
            float fraction = handle.isVertical()
                    ? (event.getRawY() - at[1] - handle.getHeight() / 2f) / Math.max(1, parent.getHeight() - handle.getHeight())
                    : (event.getRawX() - at[0] - handle.getWidth() / 2f) / Math.max(1, parent.getWidth() - handle.getWidth());
            handle.reader.scrollToFraction(Math.max(0f, Math.min(1f, fraction)));
            handle.showHandle();
        }
        return true;
    }
}
