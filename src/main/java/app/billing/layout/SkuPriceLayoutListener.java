/*
 * Watches a view in a SubscriptionSKUGroup and does two things on each layout change. When the
 * view's measured width differs from the width cached on the group, it caches the new width and
 * asks the group to refit the title text. Until the group's alignmentApplied flag is set, it also
 * checks whether the view overlaps the price text horizontally. If it does, it posts a task that
 * ties the title's vertical constraints to the footer.
 */
package app.billing.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ContextUtils;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SkuPriceLayoutListener implements View.OnLayoutChangeListener {
    public final SubscriptionSKUGroup skuGroup;
    public final TextView titleView, priceView, footerView;

    @Override
    public final void onLayoutChange(
            View view, int left, int top,
            int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom)
    {
        int skuGroupVer = SubscriptionSKUGroup.VERSION;
        // lastMeasuredWidth lives on the group, so listeners on the same group share it; refitting
        // only on a change avoids repeating the fit on every pass at the same width.
        if (view.getMeasuredWidth() != skuGroup.lastMeasuredWidth) {
            skuGroup.lastMeasuredWidth = view.getMeasuredWidth();
            skuGroup.refitText(titleView);
        }
        if (!skuGroup.alignmentApplied) {
            Context context = skuGroup.getContext();
            boolean rtl = ContextUtils.isRtl(context, context, "P2UZQzduLGUMdHsuWi4p", "BJ3z9XB0");
            // The operands are reversed relative to DualModeLayoutListener: in LTR, alignment
            // needs the laid-out view's left edge to be positive and to the left of priceView's
            // right edge. Example: left=120 with priceView right=300 overlaps, while left=0 means
            // the view is not yet placed and goes on to the RTL test.
            if (rtl || priceView.getRight() <= left || left <= 0) {
                Context context1 = skuGroup.getContext();
                // RTL mirror: the view's right edge must be positive and past priceView's left
                // edge.
                if (!ContextUtils.isRtl(context1, context1, "M2VEQzpuGGUZdE0ufi4p", "zUfocVlW")
                        || priceView.getLeft() >= right || right <= 0) {
                    return;
                }
            }
            skuGroup.alignmentApplied = true;
            // The lost posted text task (kind 3) does what the sibling width layout listener's
            // does: after this layout pass, the title lines up with the footer row.
            view.post(() -> {
                // Runs on the UI thread after this layout pass; the cast assumes titleView already
                // holds ConstraintLayout params.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.topToTop = footerView.getId();
                layoutParams.bottomToBottom = footerView.getId();
                titleView.setLayoutParams(layoutParams);
            });
        }
    }

    public SkuPriceLayoutListener(
            SubscriptionSKUGroup skuGroup,
            TextView titleView, TextView priceView,
            TextView footerView
    ) {
        this.skuGroup = skuGroup;
        this.titleView = titleView;
        this.priceView = priceView;
        this.footerView = footerView;
    }
}
