/*
 * Runnable whose action code picks one startup step on the shared activity. Code 0 runs the
 * delayed start. Code 1 hides the loading animation if it exists. Code 2 plays one closing segment
 * of the animated icon. Higher codes try to load an ad.
 */
package pdf.pdfreader.viewer.editor.free.office;

import app.ads4.AdLoadGate;

import com.airbnb.lottie.LottieAnimationView;

public final class ReaderStartupRunnable implements Runnable {
    public final int action;
    public final OfficeReaderActivity activity;

    public ReaderStartupRunnable(OfficeReaderActivity officeReaderActivity, int action) {
        this.action = action;
        this.activity = officeReaderActivity;
    }

    @Override
    public final void run() {
        OfficeReaderActivity officeReaderActivity = this.activity;
        switch (this.action) {
            case 0:
                String str = OfficeReaderActivity.LOG_TAG;
                officeReaderActivity.onDelayedStart();
                return;
            case 1:
                if (officeReaderActivity.loadingAnimation != null) {
                    // The call is skipped when loadingAnimation is null, so a view that has not
                    // been inflated is never touched.
                    officeReaderActivity.showLoadingAnimation(8, false);
                    return;
                }
                return;
            case 2:
                // Listeners are removed first so that callbacks left from earlier playback don't
                // fire for this segment.
                LottieAnimationView lottieAnimationView = officeReaderActivity.animatedIcon;
                if (lottieAnimationView != null) {
                    lottieAnimationView.removeAllAnimatorListeners();
                }
                LottieAnimationView lottieAnimationView2 = officeReaderActivity.animatedIcon;
                if (lottieAnimationView2 != null) {
                    // With a repeat count of 0, frames 180 to 240 play once instead of looping.
                    // Every step rereads animatedIcon and checks it for null on its own.
                    lottieAnimationView2.setRepeatCount(0);
                }
                LottieAnimationView lottieAnimationView3 = officeReaderActivity.animatedIcon;
                if (lottieAnimationView3 != null) {
                    lottieAnimationView3.setMinAndMaxFrame(180, 240);
                }
                LottieAnimationView lottieAnimationView4 = officeReaderActivity.animatedIcon;
                if (lottieAnimationView4 != null) {
                    lottieAnimationView4.playAnimation();
                }
                // The loaded flag is cleared whether or not the icon exists.
                officeReaderActivity.isDocumentLoaded = false;
                return;
            // Codes 3 and up land here. isResumed is true only when AdLoadGate.loadAd returns
            // false.
            default:
                String str2 = OfficeReaderActivity.LOG_TAG;
                officeReaderActivity.isResumed = !AdLoadGate.loadAd(officeReaderActivity, null, 3, true);
                return;
        }
    }
}
