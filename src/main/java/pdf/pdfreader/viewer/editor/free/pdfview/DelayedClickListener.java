/*
 * Handles a click by closing popups, logging an event and, unless the activity reports the network
 * as unavailable, running the activity's edit check with an OuterHolder callback. When the check
 * reports back, OuterHolder builds a PageTapRunnable from the view and the two offsets captured at
 * construction and posts it on the activity's main handler. These four values are final, so a
 * given listener always replays the same view and position.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.os.Handler;
import android.view.View;

import app.preview.listeners.PageTapRunnable;

import java.util.concurrent.ExecutorService;

import app.analytics.EventLogger;
import callback.ResultCallback;
import pdf.pdfreader.viewer.editor.free.R;

public final class DelayedClickListener implements View.OnClickListener {

    /**
     * View and tap offsets that are passed unchanged to PageTapRunnable; the listener itself does
     * not read them.
     */
    public final View view;
    public final float offsetX;
    public final float offsetY;
    public final ReaderPreviewActivity activity;

    // Runs once the edit check passes and posts the page tap with a short delay
    static final class OuterHolder implements ResultCallback {
        final DelayedClickListener owner;

        OuterHolder(DelayedClickListener owner) {
            this.owner = owner;
        }

        @Override
        public final void onResult(Object o) {
            Boolean result = (Boolean) o;
            Handler handler = owner.activity.mainHandler;
            PageTapRunnable runnable = new PageTapRunnable(this, owner.view, owner.offsetX, owner.offsetY);

            // The tap is queued on the main handler and runs 100 ms later, not inside the check's
            // callback.
            handler.postDelayed(runnable, 100L);
        }
    }

    public DelayedClickListener(ReaderPreviewActivity outer, View v, float offsetX, float offsetY) {
        this.activity = outer;
        this.view = v;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void onClick(View clickedView) {
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        activity.dismissPopups();

        EventLogger.log(activity, kotlin.collections.i_2.k("ImlVdw==", "b1fYpIil"), kotlin.collections.i_2.k("LmkIdwdwN3ABcAxlEGkxdDB4Il9RbCRjaw==", "kPeAgAWS"));
        // When the network flag is set, only a toast is shown and the edit check is never started.
        if (activity.isNetworkUnavailable) {
            activity.showToast(clickedView.getResources().getString(R.string.network_un_available));
        } else {
            activity.runAfterEditCheck(new OuterHolder(this));
        }
    }
}
