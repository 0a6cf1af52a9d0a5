package pdf.pdfreader.viewer.editor.free.pdfview;

import android.os.Handler;
import android.view.View;

import java.util.concurrent.ExecutorService;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

import app.analytics.EventLogger;
import callback.ResultCallback;
import app.ads2.ViewClickListener;
import app.dispatch.DispatchTask;
import trial.TrialPrefs;

/**
 * Preview click that may preload a reward ad and, after the edit check, posts a DispatchTask.
 */
public final class ReaderPreviewThirdClickListener extends ViewClickListener {

    public final ReaderPreviewActivity activity;

    public ReaderPreviewThirdClickListener(ReaderPreviewActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public final void onViewClick(View clickedView) {
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        activity.dismissPopups();
        EventLogger.log(ReaderPdfApplication.getAppContext(), kotlin.collections.i_2.k("ImlVdw==", "pNgbjrnr"), kotlin.collections.i_2.k("LmkIdwdwN3ABcAxpGnMgciF0M3hGXy5sB2Nr", "n0AEnXoP"));
        if (activity.isNetworkUnavailable) {
            activity.showToast(clickedView.getResources().getString(R.string.network_un_available));
        } else {
            // Like the second listener's preload, but with argument 2, and only when the store
            // allows a reward ad.
            if (TrialPrefs.Store.canShowRewardAd(activity)) {
                activity.preloadRewardAd(2, false);
            }
            activity.runAfterEditCheck(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    Boolean result = (Boolean) o;
                    Handler handler = activity.mainHandler;
                    DispatchTask dispatchTask = new DispatchTask(this, 23);
                    // The task runs 100 ms later on the main handler instead of inside the check
                    // callback.
                    handler.postDelayed(dispatchTask, 100L);
                }
            });
        }
    }
}
