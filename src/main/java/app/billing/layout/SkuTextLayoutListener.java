/*
 * The first time a view in a subscription SKU group crosses the horizontal bounds of the first
 * text, marks the group as adjusted and posts a change that aligns the first text's top and bottom
 * with the second text. The test compares the view's right edge with the text's left edge, or its
 * left edge with the text's right edge, each behind its own encoded-string check. The shared
 * overlapAdjusted flag makes this one-shot per group.
 */
package app.billing.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ContextUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class SkuTextLayoutListener implements View.OnLayoutChangeListener {

    public final SubscriptionSKUGroup skuGroup;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public SkuTextLayoutListener(SubscriptionSKUGroup subscriptionSKUGroup, TextView textView, TextView textView2) {
        this.skuGroup = subscriptionSKUGroup;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SubscriptionSKUGroup group = this.skuGroup;
        if (!group.overlapAdjusted) {
            Context context = group.getContext();
            boolean matches = ContextUtils.isRtl(context, context, "M2VEQzpuGGUZdE0ufi4p", "ebnNbyEk");
            View boundsView = this.firstTextView;
            // Example: check false, view right 320, text left 300, text left above 0, so this
            // condition is false and the adjustment proceeds; a text not yet laid out, with left
            // at 0, never passes this branch.
            if (matches || right <= boundsView.getLeft() || boundsView.getLeft() <= 0) {
                Context context1 = group.getContext();
                if (!ContextUtils.isRtl(context1, context1, "P2UZQzduLGUMdHsuWi4p", "OPcdaFW4") || left >= boundsView.getRight()
                        || boundsView.getRight() <= 0) {
                    return;
                }
            }
            // Set before posting so the relayout caused by the new constraints returns early
            // instead of repeating the change.
            group.overlapAdjusted = true;
            TextView txt = this.secondTextView;
            view.post(() -> {
                // Missing layout params fail here with a NullPointerException carrying an encoded
                // message, before the cast and field writes are reached.
                if (boundsView.getLayoutParams() == null) {
                    throw new NullPointerException(kotlin.collections.i_2.k("BnVbbGdjO25ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyAceUdlZ2E0ZEVvDmRKLlVvP3McchFpPnQnYUhvMXRhdwFkUGUzLhlvWXMTclNpWHQdYRFvBXR-TCp5XnUwUC5yCW1z", "uUh7GZiD"));
                }
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) boundsView.getLayoutParams();
                // Both vertical constraints point at the same view, so the first text ends up
                // centred on the second text's vertical span.
                params1.topToTop = txt.getId();
                params1.bottomToBottom = txt.getId();
                boundsView.setLayoutParams(params1);
            });
        }
    }
}
