/*
 * Supplies the secondary interstitial loader, an InterstitialAdManager with placement 4.
 * createRequest builds a request list whose listener records load time and state, logs only the
 * first click while loadRequested is false, and forwards events to the current listener. It
 * releases through a weakly held activity. It sends three slot ids under the Flutter scheme, or
 * the full secondary id set otherwise. requestAd shows this loader's ad when it is fresh, else
 * delegates to the first of regional, InterstitialAdLoader, primary, and then, under the Flutter
 * scheme, splash or InterstitialAdManager2 that has an ad; with none it returns silently.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

import com.google.ads.ADRequestList;

import java.lang.ref.WeakReference;

import holders.AdPlacement;
import holders.AdPositionInfo;
import holders.AdSlot;
import holders.IndexHolder;
import config.AdConfig2;
import adspec.AdPairSpec;
import app.timer.AppFlags;
import adinfo.AdResponse;
import errors.AdError;
import adlistener.AdListener;
import adsdk.InterstitialAd.ShowCallback;
import pdf.pdfreader.viewer.editor.free.service.AdEventLogger;
import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState;
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig;

public final class SecondaryInterstitialLoader extends InterstitialAdManager {
    /**
     * Shared instance, null until getInstance first runs; the primary and regional loaders try
     * this class first among their fallbacks.
     */
    public static SecondaryInterstitialLoader instance;

    /**
     * Lazily created singleton. It is synchronized so concurrent first calls share one instance,
     * and placement 4 is set before publishing.
     */
    public static synchronized SecondaryInterstitialLoader getInstance() {
        if (instance == null) {
            SecondaryInterstitialLoader loader = new SecondaryInterstitialLoader();
            loader.placement = 4;
            instance = loader;
        }
        return instance;
    }

    @Override
    public final ADRequestList createRequest(Activity activity) {
        // Only this weak reference is captured, so a collected activity makes the failure and
        // close handlers skip release instead of holding the activity.
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);

        ADRequestList requestList =
                new ADRequestList(
                        new AdListener() {
                            @Override
                            public void onAdLoad(AdResponse adResponse) {
                                log(kotlin.collections.i_2.k("O25xZBlvDWQ=", "QzwM1pkF"));
                                showTimeMillis = System.currentTimeMillis();
                                adState = InterstitialAdState.SUCCESS;
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                            }

                            @Override
                            public void onAdClick(Context context, AdResponse adResponse) {
                                log(kotlin.collections.i_2.k("O25xZBZsBWNr", "IQwV4YWI"));

                                // loadRequested stays true after the first logged click, so later
                                // clicks skip logAdClick but still call onAdOpened.
                                if (!loadRequested) {
                                    loadRequested = true;
                                    AdEventLogger.logAdClick();
                                }

                                if (listener != null) {
                                    listener.onAdOpened();
                                }
                            }

                            @Override
                            public void onAdLoadFailed(AdError adError) {
                                log(kotlin.collections.i_2.k("O25xZBlvDWQnYQxsNWQg", "QviPcyjl") + adError);
                                adState = InterstitialAdState.FAIL;

                                if (listener != null) {
                                    listener.onAdFailed();
                                }
                                // The failure is recorded and reported first; release runs only if
                                // the activity has not been collected.
                                if (weakActivity.get() != null) {
                                    release(weakActivity.get());
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                log(kotlin.collections.i_2.k("WG5yZCpsBnNSZA==", "Pd73iid9"));
                                adState = InterstitialAdState.CLOSE;
                                // Release, when the activity is still alive, runs before
                                // listener.close, so the close handler runs after release was
                                // requested.
                                if (weakActivity.get() != null) {
                                    release(weakActivity.get());
                                }
                                if (listener != null) {
                                    listener.close();
                                }
                            }
                        });

        // Under the Flutter scheme the placement, pair and factory arguments are null and only the
        // three slot ids are sent.
        if (FlutterEncryptConfig.isFlutterScheme()) {
            log(kotlin.collections.i_2.k("ElBNbypnOW4dY3N1B2U3IDlvN2Q=", "G415yarD"));
            requestList.addAll(
                    AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.SECONDARY_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.FLUTTER_SECONDARY_SLOT_1, 1),
                            new AdSlot(AdConfig2.FLUTTER_SECONDARY_SLOT_2, 1),
                            new AdSlot(AdConfig2.FLUTTER_SECONDARY_SLOT_3, 1),
                            null, null, null));

        } else {
            requestList.addAll(
                    AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.SECONDARY_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.SECONDARY_SLOT_1, 1),
                            new AdSlot(AdConfig2.SECONDARY_SLOT_2, 1),
                            new AdSlot(AdConfig2.SECONDARY_SLOT_3, 1),
                            new AdPlacement(AdConfig2.SECONDARY_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.SECONDARY_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.SECONDARY_FACTORY)));
        }
        return requestList;
    }

    @Override
    public final void requestAd(Activity activity, AdEventListener adEventListener) {
        // The listener is stored before the null check, so it is replaced even when the call then
        // returns for a null activity.
        this.listener = adEventListener;

        if (activity == null) {
            return;
        }

        // Branch order sets priority: the own ad wins, and each sibling is tried only when all
        // earlier ones lack a fresh ad; the listener hears the show result, but only a shown ad
        // calls markAdShown.
        if (isAdFresh(activity)) {
            showAd(activity, new ShowCallback() {
                @Override
                public void onResult(boolean showed) {
                    if (listener != null) {
                        listener.onAdResult(showed);
                    }
                    if (showed) {
                        AppFlags.markAdShown();
                    }
                }
            });
        } else if (RegionalInterstitialLoader.getInstance().isAdFresh(activity)) {
            // The regional loader is called only after its isAdFresh returned true, so its
            // requestAd normally shows that ad at once and stores adEventListener as its own
            // listener.
            log(kotlin.collections.i_2.k("C3UYcCdlWmVZdEdzWm9BIDh0DW0zbDljIEZEbChBZA==", "gMxhK7v9"));
            RegionalInterstitialLoader.getInstance().requestAd(activity, adEventListener);

        } else if (InterstitialAdLoader.getInstance().isAdFresh(activity)) {
            log(kotlin.collections.i_2.k("J3VAcDllAWUPdEVzOG8CICRyUHYLZRBGAmwUQWQ=", "xPjMwxMl"));
            InterstitialAdLoader.getInstance().requestAd(activity, adEventListener);


        } else if (PrimaryInterstitialLoader.getInstance().isAdFresh(activity)) {
            // The primary loader is last among the non-Flutter fallbacks here, while the primary
            // loader tries this secondary loader first in its own chain.
            log(kotlin.collections.i_2.k("K3UdcDRlNWUadHNzHG8yIDZvOHZXcjlGQWw_QWQ=", "4SfqRBzK"));
            PrimaryInterstitialLoader.getInstance().requestAd(activity, adEventListener);

        } else if (FlutterEncryptConfig.isFlutterScheme()) {
            // Splash and InterstitialAdManager2 are fallbacks only under the Flutter scheme;
            // InterstitialAdManager2 is checked with isAdReady and shown directly.
            if (SplashAdLoader.getInstance().isAdFresh(activity)) {
                log(kotlin.collections.i_2.k("HVBIbx1nN25eY10gQXVGcD1lBWUedHBzI29GIDdwI2EkaC51A2wXZA==", "sXWhoV7B"));
                SplashAdLoader.getInstance().requestAd(activity, adEventListener);

            } else if (InterstitialAdManager2.getInstance().isAdReady(activity)) {
                log(kotlin.collections.i_2.k("c1BSbwpnVm5eY10gQXVGcD1lBWUedHBzI29GIDdoLnJcRhtsHU9HZVlBZA==", "119rx7fn"));
                InterstitialAdManager2.getInstance().showAd(activity, adEventListener);
            }
        }
    }
}
