/*
 * Keeps the first text's width in step with the measured width of a view in a subscription SKU
 * group, and the first time that view's horizontal bounds cross the second text, pins the first
 * text's top and bottom constraints to the third text. Width tracking runs on every layout change,
 * while the constraint change is one-shot through the group's shared overlapAdjusted flag. The
 * constraint edit is posted to the view's queue so it runs after the current layout pass finishes.
 */
package app.billing.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ContextUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SkuLayoutChangeListener implements View.OnLayoutChangeListener {

    public final SubscriptionSKUGroup skuGroup;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public SkuLayoutChangeListener(SubscriptionSKUGroup subscriptionSKUGroup, TextView textView, TextView textView2, TextView textView3) {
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
        int lastWidth = group.lastMeasuredWidth;
        TextView firstText = this.firstTextView;
        // updateTextWidth runs only when the width differs from the stored one, so repeated
        // layouts at the same width do no extra work; the stored width is updated first.
        if (measuredWidth != lastWidth) {
            group.lastMeasuredWidth = view.getMeasuredWidth();
            group.updateTextWidth(firstText);
        }
        if (!group.overlapAdjusted) {
            Context context = group.getContext();
            boolean matches = ContextUtils.isRtl(context, context, "P2UZQzduLGUMdHsuWi4p", "5weVpmQm");
            View boundsView = this.secondTextView;
            // The same two-way overlap test as the cell listener, but against the second text.
            // Example: second text right 240, view left 180, check false gives a false condition,
            // so the constraints are changed.
            if (matches || boundsView.getRight() <= left || left <= 0) {
                Context context1 = group.getContext();
                if (!ContextUtils.isRtl(context1, context1, "M2VEQzpuGGUZdE0ufi4p", "DFv6hB1u") || boundsView.getLeft() >= right || right <= 0) {
                    return;
                }
            }
            group.overlapAdjusted = true;
            // app.dispatch4.DispatchRunnable kind 2 (its ActionRunnable here), copied: both vertical
            // constraints of the first text point at the third text.
            TextView anchorText = this.thirdTextView;
            // The cast requires the first text's parent to be a ConstraintLayout; any other parent
            // makes this posted runnable throw ClassCastException.
            view.post(() -> {
                ConstraintLayout.LayoutParams pt = (ConstraintLayout.LayoutParams) firstText.getLayoutParams();
                pt.topToTop = anchorText.getId();
                pt.bottomToBottom = anchorText.getId();
                // Writing the params back is what makes the new top and bottom anchors take effect
                // in the next layout.
                firstText.setLayoutParams(pt);
            });
        }
    }
}
