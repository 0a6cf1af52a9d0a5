/*
 * Reacts to each global layout pass of a dialog's view tree, with kind choosing the behaviour.
 * Kind 0 resizes a FillFormDialog's popup, but only while the popup is showing and the dialog has
 * an edit text. Any other kind watches a KeyboardAwareDialog for the soft keyboard opening or
 * closing; on opening it builds a ConstraintSet that takes the bottom view's measured height and
 * is used with the content layout. The dialog's keyboardVisible field holds the last state, so
 * this work runs only when the state changes.
 */
package app.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintSet;

import app.ads2.AppConfig2;
import kotlin.Unit;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final androidx.activity.ComponentDialog owner;

    public KeyboardLayoutListener(androidx.activity.ComponentDialog dialog, int i) {
        this.kind = i;
        this.owner = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        boolean z = true;
        switch (this.kind) {
            case 0: {
                PopupWindow popupWindow;
                FillFormDialog fillFormDialog = (FillFormDialog) this.owner;
                popupWindow = fillFormDialog.getPopupWindow();
                if (popupWindow != null && popupWindow.isShowing() && fillFormDialog.getEditText() != null) {
                    fillFormDialog.updatePopupSize();
                }
                return;
            }
            default: {
                // The visible display frame shrinks while the keyboard is up, and the part of the
                // root height below rect.bottom is the covered height. Example: a root of 2000 px
                // with rect.bottom 1200 leaves 800 px covered, which is above 300, so the keyboard
                // counts as shown.
                Rect rect = new Rect();
                KeyboardAwareDialog keyboardAwareDialog = (KeyboardAwareDialog) this.owner;
                keyboardAwareDialog.getBinding().windowView.getWindowVisibleDisplayFrame(rect);
                int i = keyboardAwareDialog.getBinding().windowView.getRootView().getHeight();
                // the keyboard counts as shown when it covers more than 15% of the root view
                if (!(((double) (i - rect.bottom)) > ((double) i) * 0.15d)) {
                    z = false;
                }
                // Layout passes fire often, so only a change from the stored state is acted on.
                if (z != keyboardAwareDialog.keyboardVisible) {
                    keyboardAwareDialog.keyboardVisible = z;
                    if (z) {
                        kotlin.collections.i_2.k("FmQtVFN4JUReYQtvZw==", "AHWI6QeK");
                        kotlin.collections.i_2.k("K2gCd3hrPXkWbzJyZA==", "y5L0zZRP");
                        String str = AppConfig2.decodedKey;
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.f(keyboardAwareDialog.getBinding().contentLayout);
                        kotlin.collections.i_2.k("PXQ=", "lxjUyPQs");
                        constraintSet.k(2131362579).e.d0 = keyboardAwareDialog.getBinding().bottomView.getMeasuredHeight();
                        Unit unit = Unit.INSTANCE;
                        constraintSet.b(keyboardAwareDialog.getBinding().contentLayout);
                    } else {
                        // On closing, the code here only updates the stored state and leaves the
                        // content layout untouched.
                        kotlin.collections.i_2.k("GWQJVD14LEQdYT9vZw==", "5g2aFErA");
                        kotlin.collections.i_2.k("DWkXZXZrPHlVbwZyZA==", "ZjesVYq9");
                        String str = AppConfig2.decodedKey;
                    }
                }
                return;
            }
        }
    }
}
