/*
 * Watches layout changes of a view in a subscription SKU group and, the first time that view's
 * horizontal bounds cross the first text view, marks the shared group as adjusted and posts a
 * TaskRunner of kind 4 with both text views. Because overlapAdjusted lives on the group, the
 * adjustment happens at most once for every listener that checks that flag.
 */
package app.billing.layout;

import app.dispatch3.TaskRunner;
import app.strings.EncodedStrings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SkuBoundsLayoutListener implements View.OnLayoutChangeListener {

    public final SubscriptionSKUGroup skuGroup;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public SkuBoundsLayoutListener(SubscriptionSKUGroup subscriptionSKUGroup, TextView textView, TextView textView2) {
        this.skuGroup = subscriptionSKUGroup;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SubscriptionSKUGroup group = this.skuGroup;
        if (!group.overlapAdjusted) {
            Context context = group.getContext();
            boolean matches = EncodedStrings.matches(context, context, "P2UZQzduLGUMdHsuWi4p", "hdyTSaHw");
            View boundsView = this.firstTextView;
            // The view counts as overlapping in either of two ways, each gated by its own
            // encoded-string check. Example: with the first check false, a view right edge of 300
            // and a text left edge of 280, this condition is false, so the block is skipped and
            // the adjustment runs.
            if (matches || right <= boundsView.getLeft() || boundsView.getLeft() <= 0) {
                Context context1 = group.getContext();
                if (!EncodedStrings.matches(context1, context1, "KmU2Qx5uRWVPdE8uHC4p", "BxMBq1lZ") || left >= boundsView.getRight()
                        || boundsView.getRight() <= 0) {
                    return;
                }
            }
            // The flag is set before posting, so the relayout the posted work may cause stops at
            // the flag check instead of posting again.
            group.overlapAdjusted = true;
            view.post(new TaskRunner(4, boundsView, this.secondTextView));
        }
    }
}
