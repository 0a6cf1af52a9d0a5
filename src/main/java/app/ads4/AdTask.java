package app.ads4;

import android.app.Activity;

/**
 * Stand-in for the second full-screen ad, which InterstitialAdLoader tries before its own units (an ad service, not
 * rebuilt here): there is no ad SDK, so no ad is ever ready and a show reports no ad.
 */
public final class AdTask {
    private static final AdTask INSTANCE = new AdTask();

    public static AdTask getInstance() {
        return INSTANCE;
    }

    /** Whether an ad is loaded and may be shown: no ad SDK, so never. */
    public boolean canShow(Activity activity) {
        return false;
    }

    /** Shows the ad: none is loaded, so the listener hears that none was shown. */
    public void show(Activity activity, InterstitialAdManager.AdEventListener listener) {
        if (listener != null) {
            listener.onAdResult(false);
        }
    }
}
