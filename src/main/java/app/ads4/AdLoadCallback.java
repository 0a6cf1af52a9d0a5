package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import errors.AdError;
import adlistener.AdListener;
import adinfo.AdResponse;
import app.analytics3.AnalyticsBridge;
import app.analytics3.AnalyticsTracker;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState;
import pdf.pdfreader.viewer.editor.free.service.AdEventLogger;
import app.async.StartupInitializer;

public final class AdLoadCallback implements AdListener {
    public final InterstitialAdManager2 owner;

    public AdLoadCallback(InterstitialAdManager2 owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
    public final Activity activity;

    @Override
    public final void onAdLoad(AdResponse response) {
        owner.log(i_2.k("", ""));
        owner.lastShowTime = System.currentTimeMillis();
        owner.adState = InterstitialAdState.SUCCESS;
        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }
        InterstitialAdManager2.reportAdResult(true);
    }

    @Override
    public final void onAdClick(Context context, AdResponse response) {
        owner.log(i_2.k("", ""));
        if (TextUtils.equals(response.format, i_2.k("", "")) && !owner.pendingRequest) {
            owner.pendingRequest = true;
            AdEventLogger.record();
        }
        AppOpenAdManager.getInstance().firstForeground = false;
        owner.adState = InterstitialAdState.CLOSE;
    }

    @Override
    public final void onAdLoadFailed(AdError error) {
        owner.log(i_2.k("", "") + error);
        owner.adState = InterstitialAdState.FAIL;
        if (owner.listener != null) {
            owner.listener.onAdFailed();
        }
        owner.destroyAd(activity);
        InterstitialAdManager2.reportAdResult(false);
    }

    @Override
    public final void onAdClosed() {
        owner.log(i_2.k("", ""));
        owner.adState = InterstitialAdState.CLOSE;
        if (owner.listener != null) {
            owner.listener.close();
        }
        owner.destroyAd(activity);
        AnalyticsTracker tracker = AnalyticsBridge.getTracker();
        if (tracker != null) {
            tracker.trackString(i_2.k("", ""), new StartupInitializer(29));
        }
    }
}
