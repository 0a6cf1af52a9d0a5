/*
 * Handles a preview click that starts fill-form editing. After closing popups and logging, it
 * shows a toast if the network is flagged unavailable. Otherwise it may call preloadRewardAd(2,
 * false) when canShowRewardAd allows, then runs the edit check. Its callback posts a task on the
 * main handler 100 ms later. That task marks fill-form as started, sets edit mode 6 with text
 * fill-form mode, assigns the tag fields, refreshes the views and toolbar, and logs an event
 * unless shouldSkipLog says otherwise.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.os.Handler;
import android.view.View;

import java.util.concurrent.ExecutorService;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

import app.analytics.EventLogger;
import callback.ResultCallback;
import app.ads2.ViewClickListener;
import trial.TrialPrefs;

/**
 * Preview click that may preload a reward ad and, after the edit check, posts the fill-form start.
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
            // The preload is gated the same way as in the other preview listeners. Only the
            // argument 2 differs, and the preload does not wait for the edit check.
            if (TrialPrefs.Store.canShowRewardAd(activity)) {
                activity.preloadRewardAd(2, false);
            }
            activity.runAfterEditCheck(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    Boolean result = (Boolean) o;
                    Handler handler = activity.mainHandler;
                    Runnable dispatchTask = () -> {
                        ReaderPreviewActivity readerPreviewActivity = activity;
                        readerPreviewActivity.fillFormStarted = true;
                        readerPreviewActivity.setEditMode(6);
                        readerPreviewActivity.fillFormEditorMode = PDFFillFormEditorMode.FILL_FORM_TEXT;
                        // The tag fields are assigned before refreshViews and refreshToolbar, so
                        // both refreshes run with the values set here.
                        readerPreviewActivity.primaryTag = kotlin.collections.i_2.k("NWkBd0lvOXVw", "ywCd9IYH");
                        readerPreviewActivity.tertiaryTag = kotlin.collections.i_2.k("ImlVdyVvHHVw", "sLBPT4dG");
                        readerPreviewActivity.secondaryTag = kotlin.collections.i_2.k("QGkkd0lvFXVw", "Ng6A9e7V");
                        readerPreviewActivity.secondaryTag = kotlin.collections.i_2.k("LmkIdyhvKHVw", "2VX8Nrr5");
                        ReaderPreviewActivity.refreshViews(readerPreviewActivity);
                        readerPreviewActivity.refreshToolbar();
                        if (!readerPreviewActivity.shouldSkipLog()) {
                            ReaderPreviewActivity.logEvent(
                                    kotlin.collections.i_2.k("O28qZRdlXWl0", "7EXXH9Le"),
                                    kotlin.collections.i_2.k("O28fZQd0PXh0", "M0eqx9bU")
                            );
                        }
                    };
                    // The 100 ms delay on mainHandler keeps the mode switch out of the check's
                    // callback itself.
                    handler.postDelayed(dispatchTask, 100L);
                }
            });
        }
    }
}
