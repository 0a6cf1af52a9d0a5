package fullad;

import android.app.Activity;

/**
 * The ad shown on leaving the reading screen. There is no ad service here: no ad loads, so the
 * loaded listener is never called and show closes at once, unshown.
 */
public final class BackFullAd extends BaseFullAd {
    private static final BackFullAd INSTANCE = new BackFullAd();

    public static BackFullAd getInstance() {
        return INSTANCE;
    }

    public void load(Activity activity, OnAdLoadedListener listener) {
    }

    public void show(Activity activity, OnAdClosedListener listener) {
        listener.onAdClosed(false);
    }
}
