/*
 * Dismisses a PreviewMenuSheet when action is 0 and forwards the click to an ImageView for any
 * other action; a target of the wrong type makes the cast throw.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.ads2.ViewClickListener;

public final class DismissClickListener
extends ViewClickListener {

    public final int action;
    /**
     * Typed as KeyEvent.Callback, which both View and Dialog implement, so one field can hold
     * either kind of target.
     */
    public final KeyEvent.Callback target;

    @Override
    public final void onViewClick(View view) {
        int n = this.action;
        if (n != 0) {
            ((ImageView) this.target).performClick();
        } else {
            ((PreviewMenuSheet) this.target).dismiss();
        }
    }

    public DismissClickListener(KeyEvent.Callback callback, int n) {
        this.action = n;
        this.target = callback;
    }
}
