/*
 * Handles a Boolean result for the feedback screen and returns Unit. False does nothing. True with
 * flag set marks pendingPermissionCheck and opens the app details settings. True without flag
 * opens the camera if camera permission is already held, and launches the file picker if it is
 * not.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import kotlin.Unit;
import kotlin.collections.i_2;
import kotlin.jvm.functions.Function1;
import app.ads2.IntentUtils;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;

public final class FeedbackPermissionListener implements Function1 {
    public final boolean flag;
    public final ReaderFeedbackActivity activity;

    public FeedbackPermissionListener(boolean flag, ReaderFeedbackActivity readerFeedbackActivity) {
        this.flag = flag;
        this.activity = readerFeedbackActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int defaultState = ReaderFeedbackActivity.defaultState;
        ReaderFeedbackActivity readerFeedbackActivity = this.activity;
        if (booleanValue) {
            if (this.flag) {
                // Set before leaving for settings, so the activity keeps a marker that this detour
                // was taken.
                readerFeedbackActivity.pendingPermissionCheck = true;
                IntentUtils.openAppDetailsSettings(readerFeedbackActivity);
            } else if (ContextExtensions.hasCameraPermission(readerFeedbackActivity)) {
                readerFeedbackActivity.openCamera();
            } else {
                // The MIME filter handed to filePickerLauncher is the string returned by i_2.k.
                String mimeType = i_2.k("OW4JcjdpPC4EZSFtHXM2aTpueENzTQhSQQ==", "BBZJXuI5");
                readerFeedbackActivity.filePickerLauncher.launch(mimeType);
            }
        }
        return Unit.INSTANCE;
    }
}
