/*
 * Starts fill-form editing from a click. It hides its stored view, closes popups and logs an
 * event, then shows a network toast or runs the activity's edit check. When the check reports
 * back, the callback marks edit mode active and enters mode 6. It then selects text fill-form
 * mode, sets the source string, and shows and prepares the fill-form bar. It logs an edit event
 * only if the edit tip has not yet been shown.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;

import java.util.concurrent.ExecutorService;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

import app.analytics.EventLogger;
import callback.ResultCallback;
import app.ads2.ViewClickListener;

public final class ReaderPreviewFillFormClickListener extends ViewClickListener {

    public final View view;
    public final ReaderPreviewActivity activity;

    public ReaderPreviewFillFormClickListener(ReaderPreviewActivity outer, View view) {
        super();
        this.activity = outer;
        this.view = view;
    }

    @Override
    public final void onViewClick(View clickedView) {
        // The stored view is hidden before the network check, so it stays gone even when only the
        // toast appears.
        view.setVisibility(View.GONE);
        ExecutorService service = ReaderPreviewActivity.backgroundExecutor;
        activity.dismissPopups();
        EventLogger.log(ReaderPdfApplication.getAppContext(), kotlin.collections.i_2.k("LmkIdw==", "8v4yMfSz"), kotlin.collections.i_2.k("LmkIdwdwN3ABcAxmHWwpXyZpMW5tYyFpNGs=", "W5jGlZRZ"));
        if (activity.isNetworkUnavailable) {
            activity.showToast(clickedView.getResources().getString(R.string.network_un_available));
        } else {
            activity.runAfterEditCheck(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    Boolean result = (Boolean) o;
                    activity.isEditModeActive = true;
                    activity.enterEditMode(6);
                    activity.fillFormMode = PDFFillFormEditorMode.FILL_FORM_TEXT;
                    activity.fillFormSource = kotlin.collections.i_2.k("JG9AdXA=", "d6kDO3um");
                    activity.showFillFormBar();
                    activity.prepareFillForm();
                    if (!activity.hasShownEditTip()) {
                        ReaderPreviewActivity.logEditEvent(kotlin.collections.i_2.k("LW9KZS9lM2l0", "H7N8pWK1"), kotlin.collections.i_2.k("O28fZQdmMWwYXyBpE24=", "5fY6DEvx"));
                    }
                }
            });
        }
    }
}
