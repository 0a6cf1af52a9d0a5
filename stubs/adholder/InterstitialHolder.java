package adholder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.ADRequestList;

import adlistener.AdListener;
import adsdk.InterstitialAd;
import errors.AdError;

/**
 * Stand-in for the ad mediation SDK's full-screen ad loader (an ad service, not rebuilt here).
 * There is no ad network behind it: a load never gives an ad, and the request list's listener
 * hears on the main thread that the load failed.
 */
public class InterstitialHolder {
    public InterstitialAd ad;
    public AdListener adListener;
    public Object adCallback;

    public void load(Activity activity, ADRequestList requests) {
        adListener = requests.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) listener.onAdLoadFailed(new AdError("no ad network", 3));
        });
    }
}
