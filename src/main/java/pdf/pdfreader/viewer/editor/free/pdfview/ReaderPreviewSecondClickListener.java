/*
 * Handles a preview click that leads into an edit action. It closes popups, logs the click and
 * hides page tips. When openedFromExternal is set, it also passes an event to
 * AppOpenTracker.logEventOnce. With the network flagged unavailable it only shows a toast.
 * Otherwise it may call preloadRewardAd(1, false) and runs the edit check, whose callback posts a
 * task 100 ms later that switches the activity to state 3 and applies it.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;


import android.os.Handler;
import android.view.View;

import java.util.concurrent.ExecutorService;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.utils.event.AppOpenSource;

import app.analytics.EventLogger;
import callback.ResultCallback;
import app.ads2.ViewClickListener;
import analytics.AppOpenTracker;
import trial.TrialPrefs;

/**
 * Preview click that hides page tips, may preload a reward ad, and after the edit check posts the
 * edit action.
 */
public final class ReaderPreviewSecondClickListener extends ViewClickListener {

    public final ReaderPreviewActivity activity;

    public ReaderPreviewSecondClickListener(ReaderPreviewActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public final void onViewClick(View clickedView) {
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        activity.dismissPopups();
        EventLogger.log(ReaderPdfApplication.getAppContext(), kotlin.collections.i_2.k("ImlVdw==", "ZGbwgenO"), kotlin.collections.i_2.k("ImlVdwpwA3AUcDpkP28RbDFfVmwLY2s=", "Rl4UzrVF"));
        // Page tips are hidden before the network check, so they go away even when only the toast
        // is shown.
        activity.hidePageTips();
        if (activity.openedFromExternal) {
            AppOpenSource source = AppOpenTracker.source;
            String eventName = kotlin.collections.i_2.k("OW4DbyxhLGUrZDxvEGwgXyBzZQ==", "aRNNJtYR");
            AppOpenTracker.logEventOnce(eventName);
        }
        if (activity.isNetworkUnavailable) {
            activity.showToast(clickedView.getResources().getString(R.string.network_un_available));
        } else {
            // The ad preload is tried only when canShowRewardAd allows it, and it starts before
            // the edit check without waiting for the check's result.
            if (TrialPrefs.Store.canShowRewardAd(activity)) {
                activity.preloadRewardAd(1, false);
            }
            activity.runAfterEditCheck(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    Boolean result = (Boolean) o;
                    Handler handler = activity.mainHandler;
                    Runnable dispatchRunnable2 = () -> {
                        ReaderPreviewActivity readerPreviewActivity = activity;
                        // The flag, the state and the source are all set before applyState and
                        // trackEvent run.
                        readerPreviewActivity.actionTriggered = true;
                        readerPreviewActivity.changeState(3);
                        readerPreviewActivity.actionSource = kotlin.collections.i_2.k("DmkmdwNvFHVw", "29xCsdmE");
                        ReaderPreviewActivity.applyState(readerPreviewActivity);
                        ReaderPreviewActivity.trackEvent(
                                kotlin.collections.i_2.k("Em8VZSZlUGl0", "gVqgy4td"),
                                kotlin.collections.i_2.k("O28fZQdhNm5v", "rJQy7F5I")
                        );
                        // continueAction runs only when isStateHandled reports false after
                        // applyState; if the state is already handled, the task ends after
                        // logging.
                        if (!readerPreviewActivity.isStateHandled()) {
                            readerPreviewActivity.continueAction();
                        }
                    };
                    handler.postDelayed(dispatchRunnable2, 100L);
                }
            });
        }
    }
}
