package adsdk;

import android.app.Activity;

/** Stand-in for the ad mediation SDK's loaded full-screen ad (an ad service, not rebuilt here). */
public interface InterstitialAd {
    boolean isLoaded();

    void show(Activity activity, ShowCallback callback);

    void destroy(Activity activity);

    /** Hears whether the ad was shown. */
    interface ShowCallback {
        void onResult(boolean success);
    }
}
