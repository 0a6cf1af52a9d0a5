/*
 * Records the measured width of a view in a subscription SKU group and, the first time that view's
 * horizontal bounds cross the first text, aligns the second text's top and bottom constraints with
 * the third text. The overlap test uses the view's left edge against the text's right edge, or its
 * right edge against the text's left edge, each behind an encoded-string check. The group's
 * overlapAdjusted flag, shared with sibling listeners, limits the constraint change to once.
 */
package app.billing.layout;

import app.util.ContextUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SkuWidthLayoutListener2 implements View.OnLayoutChangeListener {

    public final SubscriptionSKUGroup skuGroup;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public SkuWidthLayoutListener2(SubscriptionSKUGroup subscriptionSKUGroup, TextView textView, TextView textView2, TextView textView3) {
        this.skuGroup = subscriptionSKUGroup;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Reads a static field of SubscriptionSKUGroup, which initializes the class.
        int classInit = SubscriptionSKUGroup.CLASS_INIT;
        int measuredWidth = view.getMeasuredWidth();
        SubscriptionSKUGroup group = this.skuGroup;
        // Only the stored width is refreshed on a change; no text is resized here.
        if (measuredWidth != group.lastMeasuredWidth) {
            group.lastMeasuredWidth = view.getMeasuredWidth();
        }
        if (!group.overlapAdjusted) {
            Context context = group.getContext();
            boolean matches = ContextUtils.isRtl(context, context, "CGVMQwtuE2VPdE8uHC4p", "dqo8dgsE");
            View boundsView = this.firstTextView;
            // Example: check false, first text right 260, view left 200, so this condition is
            // false and the constraint change runs; a left edge of 0 or less skips that branch and
            // falls to the second test.
            if (matches || boundsView.getRight() <= left || left <= 0) {
                Context context1 = group.getContext();
                if (!ContextUtils.isRtl(context1, context1, "EGVCQytuJWVPdE8uHC4p", "MFw6DQt7") || boundsView.getLeft() >= right || right <= 0) {
                    return;
                }
            }
            // The flag is set before the post so any layout pass triggered by the new params stops
            // at the flag check.
            group.overlapAdjusted = true;
            // The text tested for overlap is not the one moved: the second text is re-anchored to
            // the third text.
            TextView source = this.secondTextView;
            TextView target = this.thirdTextView;
            view.post(() -> {
                // Casting requires the second text to sit in a ConstraintLayout; otherwise the
                // posted runnable throws ClassCastException.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) source.getLayoutParams();
                layoutParams.topToTop = target.getId();
                layoutParams.bottomToBottom = target.getId();
                source.setLayoutParams(layoutParams);
            });
        }
    }
}
