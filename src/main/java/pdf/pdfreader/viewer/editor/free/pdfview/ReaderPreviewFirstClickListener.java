/*
 * Starts image insertion from a click. After closing popups and logging, it shows a toast if the
 * network is flagged unavailable. Otherwise it runs the activity's edit check, whose callback
 * posts a task on the main handler 100 ms later. That task flags an insert as pending, switches to
 * tool mode 2 with the INSERT_IMG editor mode and records the source string. It then calls
 * startImageInsert and logs one more event only when shouldTrackEvents allows it.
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

public final class ReaderPreviewFirstClickListener extends ViewClickListener {

    public final ReaderPreviewActivity activity;

    public ReaderPreviewFirstClickListener(ReaderPreviewActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public final void onViewClick(View clickedView) {
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        activity.dismissPopups();
        EventLogger.log(ReaderPdfApplication.getAppContext(), kotlin.collections.i_2.k("Hmkzdw==", "HHhVIwhV"), kotlin.collections.i_2.k("GWlXdxVwHnBCcDhpXHNTciVpBWEXZQ9jJ2lSaw==", "zCo2Jqee"));
        if (activity.isNetworkUnavailable) {
            activity.showToast(clickedView.getResources().getString(R.string.network_un_available));
        } else {
            activity.runAfterEditCheck(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    Boolean result = (Boolean) o;
                    Handler handler = activity.mainHandler;
                    Runnable dispatchRunnable = () -> {
                        ReaderPreviewActivity readerPreviewActivity = activity;
                        // All four fields are assigned before startImageInsert is called, so any
                        // of them it reads already hold the insert-image values.
                        readerPreviewActivity.imageInsertPending = true;
                        readerPreviewActivity.setToolMode(2);
                        readerPreviewActivity.editorMode = PDFTextEditorMode.INSERT_IMG;
                        readerPreviewActivity.imgFrom = kotlin.collections.i_2.k("LmkIdyhvKHVw", "VlTo5gg6");
                        ReaderPreviewActivity.startImageInsert(readerPreviewActivity);
                        if (readerPreviewActivity.shouldTrackEvents()) {
                            ReaderPreviewActivity.trackEvent(
                                    kotlin.collections.i_2.k("VG8wZRVlEGl0", "Bm7BJtzE"),
                                    kotlin.collections.i_2.k("V28GZS90L3h0", "JH4tpJ6q")
                            );
                        }
                    };
                    // The task runs on the main handler 100 ms later, not inside the check's
                    // callback.
                    handler.postDelayed(dispatchRunnable, 100L);
                }
            });
        }
    }
}
