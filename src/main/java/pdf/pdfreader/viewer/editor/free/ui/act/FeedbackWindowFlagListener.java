/*
 * Boolean callback that sets the feedback window's navigation bar through
 * SystemBarsHelper.setNavigationBarHidden and returns Unit. True passes true. False passes the
 * negation of the activity's nightMode. Each branch fetches the window itself and skips the call
 * when getWindow returns null.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper;

public final class FeedbackWindowFlagListener implements Function1 {
    public final ReaderFeedbackActivity activity;

    public FeedbackWindowFlagListener(ReaderFeedbackActivity readerFeedbackActivity) {
        this.activity = readerFeedbackActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int defaultState = ReaderFeedbackActivity.defaultState;
        ReaderFeedbackActivity readerFeedbackActivity = this.activity;
        if (!booleanValue) {
            Window window = readerFeedbackActivity.getWindow();
            if (window != null) {
                // Example: nightMode true passes false here, and nightMode false passes true.
                SystemBarsHelper.setNavigationBarHidden(window, !readerFeedbackActivity.nightMode);
            }
        } else {
            Window window2 = readerFeedbackActivity.getWindow();
            // In this branch nightMode is not read, so night mode does not change the outcome.
            if (window2 != null) {
                SystemBarsHelper.setNavigationBarHidden(window2, true);
            }
        }
        return Unit.INSTANCE;
    }
}
