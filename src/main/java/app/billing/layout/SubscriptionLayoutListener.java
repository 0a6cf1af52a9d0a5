/*
 * Combines the width-driven text refit with the price-overlap alignment. On every layout change it
 * refits titleView when the view's measured width differs from the group's cached value. The first
 * time the view overlaps priceView, it posts a ConstraintIdRunnable that centers titleView on
 * footerView. It matches SkuPriceLayoutListener except that the move goes through
 * ConstraintIdRunnable.
 */
package app.billing.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.ContextUtils;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SubscriptionLayoutListener implements View.OnLayoutChangeListener {
    public final SubscriptionSKUGroup skuGroup;
    public final TextView titleView, priceView, footerView;

    @Override
    public final void onLayoutChange(
            View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        int skuGroupVersion = SubscriptionSKUGroup.VERSION;

        if (view.getMeasuredWidth() != skuGroup.lastMeasuredWidth) {
            skuGroup.lastMeasuredWidth = view.getMeasuredWidth();
            skuGroup.refitText(titleView);
        }
        if (!skuGroup.alignmentApplied) {
            Context context = skuGroup.getContext();
            boolean rtl = ContextUtils.isRtl(context, context, "P2UZQzduLGUMdHsuWi4p", "oYoj0DJT");
            // Same overlap rule as SkuPriceLayoutListener, comparing the view's left or right edge
            // with priceView according to reading direction.
            if (rtl || priceView.getRight() <= left || left <= 0) {
                Context context1 = skuGroup.getContext();
                if (!ContextUtils.isRtl(context1, context1, "P2UZQzduLGUMdHsuWi4p", "smPlni5L")
                        || priceView.getLeft() >= right || right <= 0) {
                    return;
                }
            }
            // The flag is set first so that queued layout passes don't post a second runnable.
            skuGroup.alignmentApplied = true;
            view.post(new ConstraintIdRunnable(
                    titleView, footerView, 0
            ));
        }
    }

    public SubscriptionLayoutListener(
            SubscriptionSKUGroup skuGroup,
            TextView titleView,
            TextView priceView,
            TextView footerView
    ) {
        this.skuGroup = skuGroup;
        this.titleView = titleView;
        this.priceView = priceView;
        this.footerView = footerView;
    }
}
