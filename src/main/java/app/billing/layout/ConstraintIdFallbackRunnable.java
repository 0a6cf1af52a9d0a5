/*
 * Re-anchors a TextView vertically onto another view when run, as a Runnable that the layout
 * listeners in this package pass to View.post after their overlap check passes. It reads the
 * target's layout params and points both the top and bottom constraints at the anchor's id. It
 * then writes the params back so ConstraintLayout centers the target within the anchor's vertical
 * span. The mode2 field picks a switch branch, but every value leads to the same steps.
 */
package app.billing.layout;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup;

/**
 * Instances go to View.post, so run executes on the UI thread after the layout pass that created
 * them has finished.
 */
public final class ConstraintIdFallbackRunnable implements Runnable {
    public final TextView targetView;
    public final TextView anchorView;
    public final int mode2;


    @Override
    public final void run() {
        switch (mode2) {
            case 0: {
                int version = SubscriptionSKUGroup.VERSION;
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                // getLayoutParams is null when the target has never been given params, for example
                // a view created in code and not yet added to a parent; the branch throws
                // explicitly instead of failing later at the field writes.
                if (layoutParams == null) {
                    throw new NullPointerException(kotlin.collections.i_2.k("WHVfbFBjVm5ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyBCeUNlUGFZZEVvDmRKLlVvP3McchFpPnQnYUhvMXRhd19kVGUELnRvWXMTclNpWHQdYRFvBXR-TCp5XnUwUC5yV21z",
                            "3P63p7Z8"));
                }
                // The cast requires the target's parent to be a ConstraintLayout; any other
                // LayoutParams type fails here with ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                // With top and bottom tied to the same anchor id and the default vertical bias of
                // 0.5, the target sits centered between the anchor's top and bottom.
                params.topToTop = anchorView.getId();
                params.bottomToBottom = anchorView.getId();
                // Assigning the params back is what requests a new layout; changing the fields
                // alone would not trigger one.
                targetView.setLayoutParams(params);
                break;
            }

            // Any mode2 other than 0, including the 1 that the listeners pass, lands here.
            default: {
                int version2 = SubscriptionSKUGroup.VERSION;
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(kotlin.collections.i_2.k("NnUBbHhjOW4abycgFmVlYzRzIiBGb21uPm4YbkFsVCAseR1leGE2ZAZvOmQMLiZvO3MiclNpI3Q9YUxvQXQWdzFkCmUsLhtvGnMnchVpK3QZYS9vR3RjTDB5WnVAUFlyOW1z",
                            "Q548eJPe"));
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToTop = anchorView.getId();
                params.bottomToBottom = anchorView.getId();
                targetView.setLayoutParams(params);
            }
        }
    }

    public ConstraintIdFallbackRunnable(TextView targetView, TextView anchorView, int mode2) {
        this.mode2 = mode2;
        this.targetView = targetView;
        this.anchorView = anchorView;
    }
}
