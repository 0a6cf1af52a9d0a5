/*
 * Once per SubscriptionSKUGroup, it detects that the view whose layout changed overlaps titleView
 * horizontally in the current reading direction. It then posts a ConstraintIdFallbackRunnable that
 * centers titleView vertically on priceView. The group's alignmentApplied flag, shared with the
 * other listeners, gates the check and is set before posting.
 */
package app.billing.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.ContextUtils;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SkuVisibilityLayoutListener implements View.OnLayoutChangeListener {
    public final SubscriptionSKUGroup skuGroup;
    public final TextView titleView, priceView;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!skuGroup.alignmentApplied) {
            Context context = skuGroup.getContext();
            boolean rtl = ContextUtils.isRtl(context, context, "P2UZQzduLGUMdHsuWi4p", "G9XaFRhM");
            // LTR overlap: the changed view's right edge passes a positive titleView left edge;
            // otherwise the RTL mirror below gets a chance.
            if (rtl || right <= titleView.getLeft() || titleView.getLeft() <= 0) {
                Context context1 = skuGroup.getContext();
                if (!ContextUtils.isRtl(context1, context1, "VGVGQwFuBWVPdE8uHC4p", "mu32nqt7")
                        || left >= titleView.getRight() || titleView.getRight() <= 0) {
                    return;
                }
            }
            skuGroup.alignmentApplied = true;
            view.post(new ConstraintIdFallbackRunnable(
                    titleView, priceView, 1
            ));
        }
    }

    public SkuVisibilityLayoutListener(SubscriptionSKUGroup skuGroup, TextView titleView, TextView priceView) {
        this.skuGroup = skuGroup;
        this.titleView = titleView;
        this.priceView = priceView;
    }
}
