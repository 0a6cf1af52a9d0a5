/*
 * Global-layout listener that detects the soft keyboard opening or closing over a BaseReaderDialog
 * by comparing a view's visible window frame with a reference height. The dialog's reattached
 * field holds the last detected state, so work happens only when that state changes. When the
 * keyboard appears and the dialog's orientation field is 1, the dialog's scroll view is scrolled
 * to its end through a posted task. If the observed view is the dialog's scroll view, the
 * reference is the screen height; otherwise it is the view height recorded in retryCount on the
 * first layout.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import app.runnables.ActivityRunnable;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseReaderDialog host;
    public final View view;

    public KeyboardVisibilityListener(BaseReaderDialog host, View view) {
        this.host = host;
        this.view = view;
    }

    // A visible area more than 50dp smaller than the reference height counts as the soft keyboard being shown.
    @Override
    public final void onGlobalLayout() {
        BaseReaderDialog baseReaderDialog = this.host;
        NestedScrollView nestedScrollView = baseReaderDialog.scrollView;
        View view = this.view;
        boolean keyboardShown = false;
        if (view.equals(nestedScrollView)) {
            kotlin.collections.i_2.k("H3UrbGhjNG5ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyAFeTdlaGE7ZEVvDmRKLlVvI2VGdxlkN2U_Ln9lN3QqZCJjNW8kbANpUnc=", "zVqGHUZk");
            NestedScrollView scrollView = (NestedScrollView) view;
            Rect rect = new Rect();
            scrollView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = baseReaderDialog.getContext().getResources().getDisplayMetrics().heightPixels;
            int visibleHeight = rect.bottom - rect.top;
            // Zero marks retryCount as unset, so the first layout records a value; this branch
            // compares against the screen height, so the recorded value is not used here.
            if (baseReaderDialog.retryCount == 0) {
                baseReaderDialog.retryCount = visibleHeight;
            }
            // Example: a density of 2.75 gives a threshold of (int) 137.5 = 137 px, so a 2400 px
            // screen with a 1500 px visible frame counts as keyboard shown.
            if (screenHeight - visibleHeight > ((int) (50 * baseReaderDialog.getContext().getResources().getDisplayMetrics().density))) {
                keyboardShown = true;
            }
            if (keyboardShown != baseReaderDialog.reattached) {
                baseReaderDialog.reattached = keyboardShown;
                if (keyboardShown && baseReaderDialog.orientation == 1) {
                    View target = baseReaderDialog.scrollView;
                    if (target != null) {
                        // The scroll runs later from the view's message queue, not inside this
                        // layout callback.
                        target.post(() -> scrollToEnd((NestedScrollView) target));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int height = view.getHeight();
        int visibleHeight = frame.bottom - frame.top;
        // A view height of 0 on the first layout leaves retryCount unset, so a later layout
        // records the height instead.
        if (baseReaderDialog.retryCount == 0) {
            baseReaderDialog.retryCount = height;
        }
        if (baseReaderDialog.retryCount - visibleHeight > ((int) (50 * baseReaderDialog.getContext().getResources().getDisplayMetrics().density))) {
            keyboardShown = true;
        }
        // Acts only on a change of state, so repeated layouts with the keyboard still open do not
        // scroll again.
        if (keyboardShown != baseReaderDialog.reattached) {
            baseReaderDialog.reattached = keyboardShown;
            if (keyboardShown && baseReaderDialog.orientation == 1) {
                View target = baseReaderDialog.scrollView;
                if (target != null) {
                    target.post(() -> scrollToEnd((NestedScrollView) target));
                }
            }
        }
    }

    private static void scrollToEnd(NestedScrollView nestedScrollView) {
        // When fullScroll returns false, the same step is posted again through
        // ActivityRunnable after 100 ms, which repeats it while the view can still scroll down.
        if (!nestedScrollView.fullScroll(View.FOCUS_DOWN)) {
            nestedScrollView.postDelayed(
                    new ActivityRunnable(
                            nestedScrollView,
                            1
                    ), 100
            );
        }
    }
}
