/*
 * Moves a target TextView so it is vertically centered on an anchor view, as a Runnable that
 * SubscriptionLayoutListener and MultiModeLayoutListener hand to View.post once their overlap
 * check passes. run fetches the target's layout params, ties their top and bottom constraints to
 * the anchor's id, and reassigns them to the target, which requests a new layout. The mode value
 * only chooses between two switch branches that perform identical steps.
 */
package app.billing.layout;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

public final class ConstraintIdRunnable implements Runnable {
    public final TextView anchorView;
    public final TextView targetView;
    public final int mode;

    @Override
    public final void run() {
        // SubscriptionLayoutListener passes 0 and MultiModeLayoutListener passes 1; both end in
        // the same constraint change.
        switch (mode) {
            case 0: {
                int skuGroupVersion = SubscriptionSKUGroup.VERSION;
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                // Null params mean the target has no parent params yet; throwing here stops the
                // cast below from passing null on to the field writes.
                if (layoutParams == null) {
                    throw new NullPointerException(kotlin.collections.i_2.k("NnUBbHhjOW4abycgFmVlYzRzIiBGb21uWm4ZbhRsFSAseR1leGE2ZAZvOmQMLiZvO3MiclNpI3RZYU1vFHRXdzFkCmUsLhtvGnMnchVpK3QZYS9vR3RjTFR5W3UVUBhyOW1z",
                            "54ayGgBC"));
                }
                // Requires a ConstraintLayout parent; other parents give a ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToTop = anchorView.getId();
                params.bottomToBottom = anchorView.getId();
                targetView.setLayoutParams(params);
                break;
            }

            default: {
                int skuGroupVersion2 = SubscriptionSKUGroup.VERSION;
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(kotlin.collections.i_2.k("NnUBbHhjOW4abycgFmVlYzRzIiBGb21uOG5YbjZsIiAseR1leGE2ZAZvOmQMLiZvO3MiclNpI3Q7YQxvNnRgdzFkCmUsLhtvGnMnchVpK3QZYS9vR3RjTDZ5GnU3UC9yOW1z",
                            "WuCNQeFS"));
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToTop = anchorView.getId();
                params.bottomToBottom = anchorView.getId();
                targetView.setLayoutParams(params);
            }
        }
    }

    /**
     * The target comes first and the anchor second, which differs from the field declaration
     * order; callers must pass the view to be moved first.
     */
    public ConstraintIdRunnable(TextView targetView, TextView anchorView, int mode) {
        this.mode = mode;
        this.targetView = targetView;
        this.anchorView = anchorView;
    }
}
