package fullad;

import android.app.Dialog;

/** A full-screen ad: its loading dialog hands over when it is ready, and it tells when it closes. */
public abstract class BaseFullAd {
    public interface OnAdLoadedListener {
        void onLoaded(Dialog loadingDialog);
    }

    public interface OnAdClosedListener {
        void onAdClosed(boolean shown);
    }
}
