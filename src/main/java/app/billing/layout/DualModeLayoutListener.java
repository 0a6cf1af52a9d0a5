/*
 * Reacts to layout changes of a view inside a SubscriptionSKUGroup. The first time that view
 * reaches horizontally into a second TextView, it posts a ConstraintIdFallbackRunnable that
 * centers the second view vertically on a third. The group's alignmentApplied flag is shared with
 * the sibling listeners, so once any of them sets it, the others skip their check.
 */
package app.billing.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.ContextUtils;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class DualModeLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final SubscriptionSKUGroup skuGroup;
    /**
     * view is the one tested for overlap and later moved; view1 is the anchor it is centered on.
     */
    public final TextView view, view1;

    @Override
    public final void onLayoutChange(
            View view, int left, int top,
            int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            default:
                // Checked first, so after one alignment every later layout pass returns at once.
                if (!skuGroup.alignmentApplied) {
                    Context context = skuGroup.getContext();
                    boolean rtl = ContextUtils.isRtl(context, context, "M2VEQzpuGGUZdE0ufi4p", "LOO6byxU");
                    // Left-to-right test: continue only when isRtl returns false, the laid-out
                    // view's right edge passes this.view's left edge, and that left edge is
                    // positive. Example: with this.view.getLeft()=200, right=250 overlaps and
                    // aligns, while right=180 falls through to the RTL test.
                    if (rtl || right <= this.view.getLeft() || this.view.getLeft() <= 0) {
                        Context context1 = skuGroup.getContext();
                        // Mirror test for right-to-left: return unless isRtl returns true, the
                        // laid-out view starts left of this.view's right edge, and that edge is
                        // positive.
                        if (!ContextUtils.isRtl(context1, context1, "P2UZQzduLGUMdHsuWi4p", "Rz0xdzLE")
                                || left >= this.view.getRight() || this.view.getRight() <= 0) {
                            return;
                        }
                    }
                    // Set before posting so a second layout pass that arrives before the runnable
                    // executes cannot post a duplicate.
                    skuGroup.alignmentApplied = true;
                    // The parameter view, whose layout changed, shadows the field here, so the
                    // runnable is queued on it; posting defers the constraint change until after
                    // the current layout pass.
                    view.post(new ConstraintIdFallbackRunnable(this.view, view1, 1));
                }
                break;
            case 0:
                if (!skuGroup.alignmentApplied) {
                    Context context = skuGroup.getContext();
                    boolean rtl = ContextUtils.isRtl(context, context, "AGUBQxpuJGVPdE8uHC4p", "RtguuPuq");
                    if (rtl || right <= this.view.getLeft() || this.view.getLeft() <= 0) {
                        Context context1 = skuGroup.getContext();
                        if (!ContextUtils.isRtl(context1, context1, "P2UZQzduLGUMdHsuWi4p", "cvc5HTj9")
                                || left >= this.view.getRight() || this.view.getRight() <= 0) {
                            return;
                        }
                    }
                    skuGroup.alignmentApplied = true;
                    // Same sequence as the default branch; only the mode forwarded to the runnable
                    // differs, and the runnable treats both values alike.
                    view.post(new ConstraintIdFallbackRunnable(
                            this.view,
                            view1,
                            0
                    ));
                }
        }
    }

    public DualModeLayoutListener(
            SubscriptionSKUGroup skuGroup,
            TextView view, TextView view1, int mode
    ) {
        this.mode = mode;
        this.skuGroup = skuGroup;
        this.view = view;
        this.view1 = view1;
    }
}
