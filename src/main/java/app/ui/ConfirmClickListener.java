/*
 * Routes a confirm click to password handling or to the debug info dialog, depending on which
 * field is set. The debug path notifies the listener, logs an event only when the dialog has a
 * message, and then dismisses the dialog.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.ads2.ViewClickListener;
import app.analytics.EventLogger;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

/**
 * The confirm button of a DebugInfoDialog (owner) or of a PasswordDialog (dialog): each
 * constructor sets one of them.
 */
public final class ConfirmClickListener
extends ViewClickListener {

    public final DebugInfoDialog owner;
    public final PasswordDialog dialog;

    public ConfirmClickListener(DebugInfoDialog debugInfoDialog) {
        this.owner = debugInfoDialog;
        this.dialog = null;
    }

    public ConfirmClickListener(PasswordDialog dialog) {
        this.owner = null;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View it) {
        // A non-null dialog means the PasswordDialog constructor was used, so owner is null and
        // must not be read on this path.
        if (dialog != null) {
            onPasswordConfirm(it);
            return;
        }
        DebugInfoDialog debugInfoDialog = this.owner;
        DebugInfoDialog.Listener listener = debugInfoDialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // A null message counts as empty for TextUtils.isEmpty, so no event is logged for it.
        if (!TextUtils.isEmpty(debugInfoDialog.message)) {
            EventLogger.logEvent(debugInfoDialog.getContext(), i_2.k("PWQEdAdzOXZl", "lXTaC8J9"),
                    i_2.k("PWQEdCthLmUrczJ2EV8mbDxjaw==", "07s2Rdoj"));
        }
        debugInfoDialog.dismiss();
    }

    private void onPasswordConfirm(View view) {
        // Without a callback or an input field, the dialog simply closes.
        if (dialog.callback != null && dialog.passwordInput != null) {
            // A null Editable is treated as an empty password, which leads to the shake branch.
            String password = dialog.passwordInput.getText() != null ? dialog.passwordInput.getText().toString() : "";
            if (!TextUtils.isEmpty(password)) {
                // The password is applied on the background executor while the callback is told at
                // once on the calling thread, so onConfirm can run before ApplyPasswordTask
                // finishes.
                AppExecutors.getInstance().backgroundExecutor.execute(new ApplyPasswordTask(this, view, password));
                dialog.callback.onConfirm(dialog.isSetMode);
            } else {
                dialog.startShakeAnimation();
            }
        } else {
            dialog.dismiss();
        }
    }
}
