/*
 * Runs one of four dismiss reactions chosen by kind, each casting target to the type it expects,
 * so kind and target must be passed as a matching pair. Note that the constructor takes target
 * first and kind second.
 */
package app.ui;

import android.content.DialogInterface;

import app.consent.DismissiblePrompt;
import app.preview.listeners.DismissCallback;
import app.ui.dialog.ProgressDialog3;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                FaqContactDialog faqDialog = (FaqContactDialog) this.target;
                // The tracker runs only when the dialog's cancelled flag is false and a tracker is
                // set.
                if (!faqDialog.cancelled) {
                    DismissCallback tracker = faqDialog.tracker;
                    if (tracker != null) {
                        tracker.invoke();
                    }
                }
                break;
            case 1:
                ProgressDialog3 progressDialog = (ProgressDialog3) this.target;
                // resetState runs before the listener is invoked.
                progressDialog.resetState();
                LazyViewFactory listener = progressDialog.listener;
                if (listener != null) {
                    listener.invoke();
                }
                break;
            case 2:
                DismissiblePrompt prompt = (DismissiblePrompt) this.target;
                prompt.resultFlag = false;
                // alreadyShown is static, so clearing it here affects every DismissiblePrompt, not
                // just this one.
                DismissiblePrompt.alreadyShown = false;
                prompt.dialog = null;
                break;
            default:
                ((AIHomeActivity) this.target).chooseDialog = null;
        }
    }
}
