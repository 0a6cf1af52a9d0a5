/*
 * One popup dismiss listener serves three uses, chosen by kind at construction. Kinds 0 and 1
 * treat the target as a ChatFragment and cancel its loading animator if it is running; kind 1 also
 * hides the chat mask view. Any other kind treats the target as a FillFormDialog, resets its
 * dropdown arrow and detaches its global layout listener. The target's real type must match the
 * kind, or the cast in onDismiss throws ClassCastException.
 */
package app.tools;

import app.binding.AiChatBinding;
import app.ui.FillFormDialog;
import app.ui.FillFormLayoutListener;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DismissHandler implements PopupWindow.OnDismissListener {

    public final Object target;

    /**
     * The kind is stored as given; nothing here checks that it fits the target's type.
     */
    public DismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0: {
                ChatFragment chatFragment = (ChatFragment) target;
                Animator animator = chatFragment.loadingAnimator;
                // The field is read again after the running check and cancelled only if still
                // non-null, so a field cleared in between does not cause a failure.
                if (animator != null && animator.isRunning()) {
                    Animator runningAnimator = chatFragment.loadingAnimator;
                    if (runningAnimator != null) {
                        runningAnimator.cancel();
                    }
                }
                return;
            }
            case 1: {
                ChatFragment chatFragment = (ChatFragment) target;
                AiChatBinding aiChatBinding = chatFragment.binding;
                if (aiChatBinding != null) {
                    // 8 is View.GONE, so the mask stops taking layout space as well as being
                    // hidden.
                    aiChatBinding.maskView.setVisibility(8);
                }
                Animator animator = chatFragment.loadingAnimator;
                if (animator != null && animator.isRunning()) {
                    Animator runningAnimator = chatFragment.loadingAnimator;
                    if (runningAnimator != null) {
                        runningAnimator.cancel();
                    }
                }
                return;
            }
            // Every kind other than 0 and 1 lands here, for example kind 2.
            default: {
                FillFormDialog fillFormDialog = (FillFormDialog) target;
                View dropdownArrow = fillFormDialog.dropdownArrow;
                if (dropdownArrow != null) {
                    // Rotation 0 returns the arrow to its unrotated position.
                    dropdownArrow.setRotation(0.0F);
                }
                View editText = fillFormDialog.editText;
                ViewTreeObserver rootObserver = null;
                // The observer comes from the edit text's root view. If the edit text or its root
                // is null, the listener cannot be removed and is only dropped from the field.
                if (editText != null) {
                    View rootView = editText.getRootView();
                    ViewTreeObserver viewTreeObserver = null;
                    if (rootView != null) {
                        viewTreeObserver = rootView.getViewTreeObserver();
                    }
                    rootObserver = viewTreeObserver;
                }
                FillFormLayoutListener listener = fillFormDialog.dataSource;
                if (listener != null && rootObserver != null) {
                    // ViewTreeObserver throws when a dead observer is used, so removal is tried
                    // only while it is alive.
                    if (rootObserver.isAlive()) {
                        rootObserver.removeOnGlobalLayoutListener(listener);
                    }
                }
                // Cleared even when removal was skipped, so the dialog keeps no reference to the
                // old listener.
                fillFormDialog.dataSource = null;
                return;
            }
        }
    }

}
