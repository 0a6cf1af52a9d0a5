/*
 * Action run when feedback is chosen from an exit prompt: it logs an analytics event, reports true
 * to the exit callback and then opens the feedback screen with one extra on the intent.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import app.ads2.IntentUtils;

import android.content.Intent;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity;

import app.analytics.EventLogger;

public final class FeedbackOpenAction implements kotlin.jvm.functions.Function0 {
    public final ReaderPreviewActivity activity;
    public final ReaderPreviewActivity.ExitConfirmCallback callback;

    public FeedbackOpenAction(ReaderPreviewActivity activity, ReaderPreviewActivity.ExitConfirmCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        EventLogger.logEvent(ReaderPdfApplication.getInstance(), kotlin.collections.i_2.k("LW4eYS5lB2EHaw==", "QW5oeTtQ"),
                kotlin.collections.i_2.k("LW4eYS5lB2EHawx5EXMaYzlpNWs=", "DPIF2t58"));
        // The callback runs before the feedback screen starts, so its teardown happens first;
        // ReviewDismissAction reports false on the same callback type.
        callback.onResult(true);
        Intent intent = new Intent(activity, ReaderFeedbackActivity.class);
        intent.putExtra(kotlin.collections.i_2.k("N2Fn", "kOCy7nAU"), kotlin.collections.i_2.k("P24_YRFl", "TTJLgqbx"));
        IntentUtils.startActivity(activity, intent);
        // Function0 must return a value; null stands for no result.
        return null;
    }
}
