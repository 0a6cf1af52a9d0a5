/*
 * Runnable that runs one UI update on the shared activity, chosen by its action code. Code 0
 * leaves to the folder or home screen. Code 1 shows a ShareInfoDialog built from three string
 * resources. Any other code logs a pro-feature use, plays a short segment of the animated icon
 * once and shows a message with its tip.
 */
package pdf.pdfreader.viewer.editor.free.office;

import android.widget.TextView;

import app.analytics.FunctionType;
import app.analytics.ProFeatureLogger;
import app.ui.ShareInfoDialog;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.ConcurrentHashMap;

public final class ReaderUiUpdateRunnable implements Runnable {
    public final int action;
    public final OfficeReaderActivity activity;

    public ReaderUiUpdateRunnable(OfficeReaderActivity officeReaderActivity, int action) {
        this.action = action;
        this.activity = officeReaderActivity;
    }

    @Override
    public final void run() {
        OfficeReaderActivity officeReaderActivity = this.activity;
        switch (this.action) {
            case 0:
                String str = OfficeReaderActivity.LOG_TAG;
                officeReaderActivity.exitToFolderOrHome();
                return;
            case 1:
                String str2 = OfficeReaderActivity.LOG_TAG;
                // The dialog is shown before the loaded flag is cleared. The three strings and the
                // true flag go straight to the ShareInfoDialog constructor.
                new ShareInfoDialog(officeReaderActivity, officeReaderActivity.getString(2131952821), officeReaderActivity.getString(2131953692), officeReaderActivity.getString(2131953345), true).show();
                officeReaderActivity.isDocumentLoaded = false;
                return;
            default:
                String str3 = OfficeReaderActivity.LOG_TAG;
                // The map reference is read but not used; only logFeatureUsed affects state here.
                ConcurrentHashMap<String, Boolean> concurrentHashMap = ProFeatureLogger.shownFeatures;
                ProFeatureLogger.logFeatureUsed(officeReaderActivity, FunctionType.FunctionTypeTwentyFive.INSTANCE);
                LottieAnimationView lottieAnimationView = officeReaderActivity.animatedIcon;
                if (lottieAnimationView != null) {
                    // The same stop-loop sequence as ReaderStartupRunnable code 2, except that it
                    // ends at frame 210 instead of 240. Listeners are dropped, the repeat count
                    // goes to 0 and frames 180 to 210 play once.
                    lottieAnimationView.removeAllAnimatorListeners();
                }
                LottieAnimationView lottieAnimationView2 = officeReaderActivity.animatedIcon;
                if (lottieAnimationView2 != null) {
                    lottieAnimationView2.setRepeatCount(0);
                }
                LottieAnimationView lottieAnimationView3 = officeReaderActivity.animatedIcon;
                if (lottieAnimationView3 != null) {
                    lottieAnimationView3.setMinAndMaxFrame(180, 210);
                }
                LottieAnimationView lottieAnimationView4 = officeReaderActivity.animatedIcon;
                if (lottieAnimationView4 != null) {
                    lottieAnimationView4.playAnimation();
                }
                officeReaderActivity.isDocumentLoaded = false;
                TextView textView = officeReaderActivity.messageText;
                if (textView != null) {
                    // The message is set only when the text view exists. updateTipVisibility(true)
                    // then runs on every path, including when messageText is null.
                    textView.setText(2131952469);
                }
                officeReaderActivity.updateTipVisibility(true);
                return;
        }
    }
}
