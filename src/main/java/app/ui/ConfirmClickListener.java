package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.ads2.ViewClickListener;
import app.analytics.EventLogger;
import kotlin.collections.i_2;

public final class ConfirmClickListener
extends ViewClickListener {

    public final DebugInfoDialog owner;

    public ConfirmClickListener(DebugInfoDialog debugInfoDialog) {
        this.owner = debugInfoDialog;
    }

    @Override
    public final void onViewClick(View it) {
        DebugInfoDialog debugInfoDialog = this.owner;
        DebugInfoDialog.Listener listener = debugInfoDialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        if (!TextUtils.isEmpty(debugInfoDialog.message)) {
            EventLogger.logEvent(debugInfoDialog.getContext(), i_2.k("PWQEdAdzOXZl", "lXTaC8J9"),
                    i_2.k("PWQEdCthLmUrczJ2EV8mbDxjaw==", "07s2Rdoj"));
        }
        debugInfoDialog.dismiss();
    }
}
