package app.ads4;

import android.content.DialogInterface;

/**
 * A dismiss listener that does nothing.
 */
public final class DismissNoOpListener implements DialogInterface.OnDismissListener {
    /**
     * Dismissing the dialog causes no state change and no callback.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Intentionally empty.
    }
}
