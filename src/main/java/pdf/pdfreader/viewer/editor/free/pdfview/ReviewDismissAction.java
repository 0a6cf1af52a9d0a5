/*
 * Logs an analytics event and reports false to the exit callback; it is the counterpart of
 * FeedbackOpenAction, which reports true.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

import app.analytics.EventLogger;

public final class ReviewDismissAction implements kotlin.jvm.functions.Function0 {
    public final ReaderPreviewActivity.ExitConfirmCallback callback;

    public ReviewDismissAction(ReaderPreviewActivity.ExitConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        EventLogger.logEvent(ReaderPdfApplication.getInstance(), kotlin.collections.i_2.k("IW5DYSNlM2ESaw==", "dEdnnnPp"),
                kotlin.collections.i_2.k("LW4eYS5lB2EHawxuG18mbDxjaw==", "femLbw0F"));
        // Unlike FeedbackOpenAction, no screen is opened after the callback.
        callback.onResult(false);
        return null;
    }
}
