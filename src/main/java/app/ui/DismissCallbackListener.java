/*
 * When a PromoDialog is dismissed, runs its firstCallback unless pendingDismiss is set, then
 * clears pendingDismiss, so the flag suppresses the callback for one dismissal only.
 */
package app.ui;

import android.content.DialogInterface;

import pdf.pdfreader.viewer.editor.free.pdfview.ReviewDismissAction;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final PromoDialog sheet;

    public DismissCallbackListener(PromoDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        PromoDialog dialog = this.sheet;
        if (!dialog.pendingDismiss) {
            ReviewDismissAction action = dialog.firstCallback;
            if (action != null) {
                action.invoke();
            }
        }
        dialog.pendingDismiss = false;
    }
}
