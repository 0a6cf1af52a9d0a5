/*
 * Handles the secondary button of a DebugInfoDialog. It calls the listener's onSecondary if a
 * listener is set, dismisses the dialog, and logs an event when the dialog's message is non-empty.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.ads2.ViewClickListener;
import app.analytics.EventLogger;
import kotlin.collections.i_2;

public final class SecondaryClickListener
extends ViewClickListener {

    public final DebugInfoDialog owner;

    public SecondaryClickListener(DebugInfoDialog debugInfoDialog) {
        this.owner = debugInfoDialog;
    }

    @Override
    public final void onViewClick(View it) {
        DebugInfoDialog debugInfoDialog = this.owner;
        DebugInfoDialog.Listener listener = debugInfoDialog.listener;
        if (listener != null) {
            listener.onSecondary();
        }
        // Here dismissal comes before logging, unlike the confirm path in ConfirmClickListener;
        // the message is still read from the dismissed dialog.
        debugInfoDialog.dismiss();
        if (!TextUtils.isEmpty(debugInfoDialog.message)) {
            EventLogger.logEvent(debugInfoDialog.getContext(), i_2.k("MWRZdApzDXZl", "oBJnxRVW"),
                    i_2.k("MWRZdCZhGmU-ZAxhM2EHZAtjWWkBaw==", "lC2xdwTL"));
        }
    }
}
