/*
 * Records the changed view's measured width on the group without refitting any text. On the first
 * overlap between that view and titleView, it posts a lambda that centers priceView vertically on
 * footerView. The overlap test compares the view's own left and right edges with titleView's
 * edges, choosing the LTR or RTL form by the isRtl result. The shared alignmentApplied flag limits
 * it to one alignment.
 */
package app.billing.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ContextUtils;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SkuWidthLayoutListener
        implements View.OnLayoutChangeListener {
    public final SubscriptionSKUGroup skuGroup;
    public final TextView titleView, priceView, footerView;


    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int skuGroupVersion = SubscriptionSKUGroup.VERSION;
        // Only the cached width is updated here; unlike the price and subscription listeners, this
        // one does not call refitText.
        if (view.getMeasuredWidth() != skuGroup.lastMeasuredWidth) {
            skuGroup.lastMeasuredWidth = view.getMeasuredWidth();
        }
        if (!skuGroup.alignmentApplied) {
            Context context = skuGroup.getContext();
            boolean rtl = ContextUtils.isRtl(context, context, "P2UZQzduLGUMdHsuWi4p", "80Mpvf2A");
            // In LTR the view must start at a positive x to the left of titleView's right edge;
            // for example, left=50 with titleView right=200 aligns.
            if (rtl || titleView.getRight() <= left || left <= 0) {
                Context context1 = skuGroup.getContext();
                if (!ContextUtils.isRtl(context1, context1, "P2UZQzduLGUMdHsuWi4p", "uXkmbf51")
                        || titleView.getLeft() >= right || right <= 0) {
                    return;
                }
            }
            skuGroup.alignmentApplied = true;
            view.post(() -> {
                // Runs after the current layout pass; the cast requires priceView to be a
                // ConstraintLayout child.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) priceView.getLayoutParams();
                layoutParams.topToTop = footerView.getId();
                layoutParams.bottomToBottom = footerView.getId();
                priceView.setLayoutParams(layoutParams);
            });
        }
    }

    public SkuWidthLayoutListener(SubscriptionSKUGroup skuGroup, TextView titleView, TextView priceView, TextView footerView) {
        this.skuGroup = skuGroup;
        this.titleView = titleView;
        this.priceView = priceView;
        this.footerView = footerView;
    }
}
