/*
 * Shows a progress dialog that cannot be cancelled while a presentation load is pending; it is
 * posted with a delay, so the dialog appears only if the load is still pending when it runs.
 */
package app.presentation;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressRunnable implements Runnable {
    public final PresentationController outer;
    public final PresentationController activity;

    public ProgressRunnable(PresentationController docsrenderer, PresentationController wutrenderer) {
        outer = docsrenderer;
        activity = wutrenderer;
    }

    @Override
    public final void run() {
        // pendingLoad may have been cleared during the delay, in which case nothing is shown.
        if (outer.pendingLoad) {
            Context context = outer.controller.frame.getActivity();
            outer.progressDialog = ProgressDialog.show(context, activity.getFrame().getDialogTitle(), context.getString(2131953203), false, false, null);
            outer.progressDialog.show();
        }
    }
}
