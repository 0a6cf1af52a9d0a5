package app.ads4;

import android.app.Activity;
import android.content.Context;

import com.google.ads.ADRequestList;
import com.google.android.play.core.assetpacks.l0_2;

import java.lang.ref.WeakReference;

import errors.AdError;
import app.timer.AppFlags;
import adlistener.AdListener;
import adspec.AdPairSpec;
import adinfo.AdResponse;
import holders.AdPlacement;
import holders.AdPositionInfo;
import holders.AdSlot;
import holders.IndexHolder;
import adunits.AdConfig2;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState;
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig;
import pdf.pdfreader.viewer.editor.free.service.AdEventLogger;

public final class InterstitialAdLoader extends InterstitialAdManager {
    public static InterstitialAdLoader instance;

    public static synchronized InterstitialAdLoader getInstance() {
        if (instance == null) {
            InterstitialAdLoader loader = new InterstitialAdLoader();
            loader.placement = 2;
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
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public final void onAdClick(Context ctx, AdResponse response) {
                log(i_2.k("", ""));
                if (!loadRequested) {
                    loadRequested = true;
                    AdEventLogger.record();
                }
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public final void onAdLoadFailed(AdError error) {
                log(i_2.k("", "") + error);
                adState = InterstitialAdState.FAIL;
                if (listener != null) {
                    listener.onAdFailed();
                }
                if (activityRef.get() != null) {
                    release(activityRef.get());
                }
            }

            @Override
            public final void onAdClosed() {
                log(i_2.k("", ""));
                adState = InterstitialAdState.CLOSE;
                if (activityRef.get() != null) {
                    release(activityRef.get());
                }

                if (listener != null) {
                    listener.close();
                }
            }
        });

        if (FlutterEncryptConfig.isEnabled()) {
            log(i_2.k("", ""));
            request.addAll(AdConfig2.createRequests(activity,
                    new AdPositionInfo(AdConfig2.flutterInterstitialMain, 0), new IndexHolder(2131755014),
                    new AdSlot(AdConfig2.flutterInterstitialSlot1, 1), new AdSlot(AdConfig2.flutterInterstitialSlot2, 1),
                    new AdSlot(AdConfig2.flutterInterstitialSlot3, 1), null, null, null));
            return request;
        }

        boolean useAltUnits = AppFlags.useAltUnits;
        if (useAltUnits) {
            log(i_2.k("", ""));
        } else {
            log(i_2.k("", ""));
        }

        String location = AdConfig2.defaultUnitId;

        // Maps the code from l0_2.j to the group of ad units to request
        String gName = l0_2.j(activity);
        int group;
        if (gName.equals(i_2.k("", ""))) {
            group = 0;
        } else if (gName.equals(i_2.k("", ""))) {
            group = 1;
        } else if (gName.equals(i_2.k("", ""))) {
            group = 2;
        } else if (gName.equals(i_2.k("", ""))) {
            group = 3;
        } else if (gName.equals(i_2.k("", ""))) {
            group = 4;
        } else if (gName.equals(i_2.k("", ""))) {
            group = 5;
        } else if (gName.equals(i_2.k("", ""))) {
            group = 6;
        } else if (gName.equals(i_2.k("", ""))) {
            group = 7;
        } else {
            group = -1;
        }

        switch (group) {
            case 0:
                if (useAltUnits) {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup0HighMain, 0),
                            new IndexHolder(2131755014),
                            null, null,
                            new AdSlot(AdConfig2.interstitialGroup0HighSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup0HighPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup0HighPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup0HighView)));
                } else {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup0LowMain, 0),
                            new IndexHolder(2131755014),
                            null, null,
                            new AdSlot(AdConfig2.interstitialGroup0LowSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup0LowPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup0LowPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup0LowView)
                    ));
                }
                break;

            case 1:
                if (useAltUnits) {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup1HighMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup1HighSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup1HighSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup1HighSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup1HighPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup1HighPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup1HighView)
                    ));
                } else {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup1LowMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup1LowSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup1LowSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup1LowSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup1LowPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup1LowPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup1LowView)
                    ));
                }
                break;

            case 2:
                if (useAltUnits) {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup2HighMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup2HighSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup2HighSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup2HighSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup2HighPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup2HighPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup2HighView)
                    ));
                } else {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup2LowMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup2LowSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup2LowSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup2LowSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup2LowPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup2LowPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup2LowView)
                    ));
                }
                break;

            case 3:
                if (useAltUnits) {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup3HighMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup3HighSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup3HighSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup3HighSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup3HighPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup3HighPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup3HighView)
                    ));
                } else {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup3LowMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup3LowSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup3LowSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup3LowSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup3LowPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup3LowPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup3LowView)
                    ));
                }
                break;

            case 4:
            case 5:
            case 6:
            case 7:
                if (useAltUnits) {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup4HighMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup4HighSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup4HighSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup4HighSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup4HighPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup4HighPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup4HighView)
                    ));
                } else {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialGroup4LowMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialGroup4LowSlot1, 1),
                            new AdSlot(AdConfig2.interstitialGroup4LowSlot2, 1),
                            new AdSlot(AdConfig2.interstitialGroup4LowSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialGroup4LowPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialGroup4LowPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialGroup4LowView)
                    ));
                }
                break;

            default:
                if (useAltUnits) {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialDefaultHighMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialDefaultHighSlot1, 1),
                            new AdSlot(AdConfig2.interstitialDefaultHighSlot2, 1),
                            new AdSlot(AdConfig2.interstitialDefaultHighSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialDefaultHighPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialDefaultHighPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialDefaultHighView)));
                } else {
                    request.addAll(AdConfig2.createRequests(activity,
                            new AdPositionInfo(AdConfig2.interstitialDefaultLowMain, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.interstitialDefaultLowSlot1, 1),
                            new AdSlot(AdConfig2.interstitialDefaultLowSlot2, 1),
                            new AdSlot(AdConfig2.interstitialDefaultLowSlot3, 1),
                            new AdPlacement(AdConfig2.interstitialDefaultLowPlacement, 1),
                            new AdPairSpec(AdConfig2.pairAppId, AdConfig2.interstitialDefaultLowPair),
                            new ViewFactoryCallback(AdConfig2.viewFactoryAppId, AdConfig2.interstitialDefaultLowView)
                    ));
                }
                break;
        }
        return request;
    }

    @Override
    public final void requestAd(Activity activity, AdEventListener listener) {
        this.listener = listener;

        if (activity == null) {
            return;
        }

        if (isAdFresh(activity)) {
            showAd(activity, success -> {
                AdEventListener current = this.listener;
                if (current != null) {
                    current.onAdResult(success);
                }
                if (success) {
                    AppFlags.markShown();
                }
            });
            return;
        }

        if (ActivityAdTask.getInstance().canShow(activity)) {
            log(i_2.k("", ""));
            ActivityAdTask.getInstance().show(activity, listener);

        } else if (AdTask.getInstance().canShow(activity)) {
            log(i_2.k("", ""));
            AdTask.getInstance().show(activity, listener);

        } else if (PrimaryInterstitialLoader.getInstance().isAdFresh(activity)) {
            log(i_2.k("", ""));
            PrimaryInterstitialLoader.getInstance().requestAd(activity, listener);

        } else if (FlutterEncryptConfig.isEnabled()) {
            if (SplashAdLoader.getInstance().isAdFresh(activity)) {
                log(i_2.k("", ""));
                SplashAdLoader.getInstance().requestAd(activity, listener);
            } else {
                if (InterstitialAdManager2.getInstance().isAdReady(activity)) {
                    log(i_2.k("", ""));
                    InterstitialAdManager2.getInstance().showAd(activity, listener);
                }
            }
        }
    }
}
