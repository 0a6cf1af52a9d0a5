package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.ads.ADRequestList;

import java.lang.ref.WeakReference;

import adcontext.AdContextBinder;
import errors.AdError;
import app.timer.AppFlags;
import adlistener.AdListener;
import adspec.AdPairSpec;
import adpair.AdTrackingConfig;
import adinfo.AdResponse;
import holders.AdPlacement;
import holders.AdPositionInfo;
import holders.AdSlot;
import holders.AdSlotType;
import holders.IndexHolder;
import adunits.AdConfig2;
import app.analytics3.AnalyticsBridge;
import app.analytics3.AnalyticsTracker;
import app.debug.DebugLog;
import app.analytics.EventLogger;
import kotlin.collections.i_2;
import logconfig.LogConfig;
import app.async.StartupInitializer;
import analytics.AdTimingReporter;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState;
import pdf.pdfreader.viewer.editor.free.ads.standard.FullAdType;
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment;
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig;
import pdf.pdfreader.viewer.editor.free.service.AdEventLogger;

public final class SplashAdLoader extends InterstitialAdManager {
    public static SplashAdLoader instance;
    public FullAdType adType;
    public SplashLoadingFragment splashFragment;

    static {
        // Decoded once at class load; the result is not kept
        i_2.k("", "");
    }

    public static synchronized SplashAdLoader getInstance() {
        if (instance == null) {
            SplashAdLoader loader = new SplashAdLoader();
            loader.adType = FullAdType.None;
            loader.placement = 0;
            instance = loader;
        }
        return instance;
    }

    @Override
    public final ADRequestList createRequest(Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        ADRequestList request = new ADRequestList(new AdListener() {
            @Override
            public final void onAdLoad(AdResponse response) {
                log(i_2.k("", ""));
                showTimeMillis = System.currentTimeMillis();
                adState = InterstitialAdState.SUCCESS;
                if (TextUtils.equals(response.format, i_2.k("", ""))) {
                    adType = FullAdType.Interstitial;
                } else if (TextUtils.equals(response.format, i_2.k("", ""))) {
                    adType = FullAdType.OpenAd;
                } else {
                    adType = FullAdType.None;
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
                SplashLoadingFragment fragment = splashFragment;
                if (fragment != null) {
                    fragment.onSplashAdLoaded();
                }
                reportLoadState(true);
            }

            @Override
            public final void onAdClick(final Context context, final AdResponse response) {
                log(i_2.k("", ""));

                if (TextUtils.equals(response.format, i_2.k("", "")) && !loadRequested) {
                    loadRequested = true;
                    AdEventLogger.record();
                }

                adType = FullAdType.None;

                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public final void onAdLoadFailed(final AdError error) {
                log(i_2.k("", "") + error);
                adState = InterstitialAdState.FAIL;
                adType = FullAdType.None;
                if (listener != null) {
                    listener.onAdFailed();
                }
                SplashLoadingFragment fragment = splashFragment;
                if (fragment != null) {
                    fragment.onSplashAdFailed();
                }
                if (activityRef.get() != null) {
                    release(activityRef.get());
                }
                reportLoadState(false);
            }

            @Override
            public final void onAdClosed() {
                log(i_2.k("", ""));
                adState = InterstitialAdState.CLOSE;
                adType = FullAdType.None;
                if (listener != null) {
                    listener.close();
                }
                SplashLoadingFragment fragment = splashFragment;
                if (fragment != null) {
                    fragment.close();
                }
                if (activityRef.get() != null) {
                    release(activityRef.get());
                }
                AnalyticsTracker tracker = AnalyticsBridge.channel;
                if (tracker != null) {
                    tracker.trackString(i_2.k("", ""), new StartupInitializer(29));
                }
                ReaderPdfApplication.getAppViewModel().splashAdClosed.setValue(true);
            }
        });

        boolean useAltUnits = AppFlags.useAltUnits;
        if (useAltUnits) {
            log(i_2.k("", ""));
        } else {
            log(i_2.k("", ""));
        }

        int loadType = FlutterEncryptConfig.getAdType(activity);
        log(i_2.k("", "") + loadType);

        if (loadType == 2) {
            request.addAll(AdConfig2.createTypedRequests(activity,
                    new AdPositionInfo(AdConfig2.splashOpenMain, 0),
                    new AdSlotType(AdConfig2.splashOpenSlot1, 1),
                    new AdSlotType(AdConfig2.splashOpenSlot2, 1),
                    new AdSlotType(AdConfig2.splashOpenSlot3, 1),
                    new AdContextBinder(AdConfig2.splashOpenContext, activity),
                    new AdTrackingConfig(AdConfig2.pairAppId, AdConfig2.splashOpenTracking)
            ));

        } else if (loadType == 1) {
            request.addAll(useAltUnits ? AdConfig2.createRequests(activity,
            new AdPositionInfo(AdConfig2.splashHighMain, 0),
            new IndexHolder(2131755014),
            new AdSlot(AdConfig2.splashHighSlot1, 1),
            new AdSlot(AdConfig2.splashHighSlot2, 1),
            new AdSlot(AdConfig2.splashHighSlot3, 1),
            new AdPlacement(AdConfig2.splashHighPlacement, 1),
            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.splashHighPair),
            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.splashHighView)
            ) : AdConfig2.createRequests(activity,
            new AdPositionInfo(AdConfig2.splashLowMain, 0),
            new IndexHolder(2131755014),
            new AdSlot(AdConfig2.splashLowSlot1, 1),
            new AdSlot(AdConfig2.splashLowSlot2, 1),
            new AdSlot(AdConfig2.splashLowSlot3, 1),
            new AdPlacement(AdConfig2.splashLowPlacement, 1),
            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.splashLowPair),
            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.splashLowView)));
        }
        return request;
    }

    @Override
    public final boolean isLoading() {
        if (adState != InterstitialAdState.LOADING && adState != InterstitialAdState.FAKE_LOADING) {
            return false;
        }
        return true;
    }

    @Override
    public final void requestAd(Activity activity, AdEventListener listener) {
        if (listener != null) {
            this.listener = listener;
        }

        if (!isAdFresh(activity)) {
            if (FlutterEncryptConfig.isEnabled() && InterstitialAdManager2.getInstance().isAdReady(activity)) {
                if (!InterstitialAdManager2.getInstance().isShowing()) {
                    String message = i_2.k("", "");
                    int logLevel = LogConfig.level;
                    DebugLog.log(message);
                    InterstitialAdManager2.getInstance().showAd(activity, listener);
                    return;
                }
            }
        }

        showAd(activity, success -> {
            AdEventListener current = this.listener;
            if (current != null) {
                current.onAdResult(success);
            }

            if (splashFragment != null) {
                splashFragment.onAdResult(success);
            }

            // Decoded without keeping the results
            i_2.k("", "");
            i_2.k("", "");

            if (success) {
                Context context = ReaderPdfApplication.getAppContext();
                String s2 = i_2.k("", "");
                String s3 = i_2.k("", "");
                EventLogger.logEvent(context, s2, s3, AdTimingReporter.adTypeLabel(false), false);
                AppFlags.markShown();
            }
        });
    }
}
