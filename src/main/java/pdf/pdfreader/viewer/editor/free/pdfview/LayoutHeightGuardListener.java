/*
 * Keeps a view shifted up by exactly its own height as that height changes, by rewriting its
 * negative top margin to match the new height.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutHeightGuardListener implements View.OnLayoutChangeListener {
    public int lastHeight;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newHeight = view.getMeasuredHeight();
        int oldH = lastHeight;

        // A stored height of 0 means no layout has been seen yet, so the first pass only records
        // the height.
        if (oldH == 0) {
            lastHeight = newHeight;
        } else if (oldH != newHeight) {

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Example: height 120 with topMargin -120, then height 150, sets topMargin to -150; a
            // margin of -80 is left as it is.
            if (lp.topMargin < 0 && -lp.topMargin == oldH) {
                lp.topMargin = -newHeight;
                // reapply on next pass (enqueue params update)
                final ViewGroup.LayoutParams latest = lp;
                view.post(() -> view.setLayoutParams(latest));
            }
            lastHeight = newHeight;
        }
    }
}
