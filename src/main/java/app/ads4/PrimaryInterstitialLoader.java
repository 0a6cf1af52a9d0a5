/*
 * Supplies the interstitial loader built on InterstitialAdManager with placement 3. createRequest
 * wraps a request list in a listener that writes the inherited state fields (adState,
 * showTimeMillis, loadRequested) and forwards load, click, failure and close events to whatever
 * listener is current. It then adds one request set, picked by whether the Flutter scheme is
 * active. requestAd shows this loader's ad when it is fresh. Otherwise it hands the same listener
 * to the first sibling loader with a fresh or ready ad, in this order: secondary, regional,
 * InterstitialAdLoader, then splash and InterstitialAdManager2 under the Flutter scheme. When none
 * has one, it returns without calling the listener.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

import com.google.ads.ADRequestList;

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

public final class PrimaryInterstitialLoader extends InterstitialAdManager {
    /**
     * Shared instance, null until the first getInstance call; the sibling loaders' fallback chains
     * reach this class only through getInstance.
     */
    public static PrimaryInterstitialLoader instance;

    /**
     * Lazily created singleton. It is synchronized so concurrent first calls share one instance,
     * and placement 3 is set before the instance is published.
     */
    public static synchronized PrimaryInterstitialLoader getInstance() {
        if (instance == null) {
            PrimaryInterstitialLoader loader = new PrimaryInterstitialLoader();
            loader.placement = 3;
            instance = loader;
        }
        return instance;
    }

    @Override
    public final ADRequestList createRequest(Activity activity) {
        // The callbacks read the listener field when each event fires, not when the request is
        // built, so a later requestAd that swaps the listener redirects events from an ad already
        // loading.
        ADRequestList requestList = new ADRequestList(new AdListener() {
            @Override
            public void onAdLoad(AdResponse adResponse) {
                log(kotlin.collections.i_2.k("HW4ZZCdvFWQ=", "V7rXkt9i"));
                showTimeMillis = System.currentTimeMillis();
                adState = InterstitialAdState.SUCCESS;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick(Context context, AdResponse adResponse) {
                log(kotlin.collections.i_2.k("N24sZBtsMWNr", "1EdAnZ09"));

                // loadRequested gates the click log: only a click that finds the flag false
                // reaches logAdClick, while every click still calls onAdOpened, until something
                // else resets the flag.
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
                log(kotlin.collections.i_2.k("O25xZBlvDWQnYQxsNWQg", "mJPbVVdd") + adError);
                adState = InterstitialAdState.FAIL;

                if (listener != null) {
                    listener.onAdFailed();
                }
                // On failure, adState becomes FAIL and the listener hears of it before release
                // runs with the activity that was passed to createRequest.
                release(activity);
            }

            @Override
            public void onAdClosed() {
                log(kotlin.collections.i_2.k("O25xZBZsA3MEZA==", "jCYNURbc"));
                // release is called before listener.close, so the close handler runs after this
                // loader has already asked for release.
                adState = InterstitialAdState.CLOSE;
                release(activity);
                if (listener != null) {
                    listener.close();
                }
            }
        });


        // Under the Flutter scheme only the three slot ids are sent and the placement, pair and
        // factory arguments are null; otherwise all six are filled from the primary ids.
        if (FlutterEncryptConfig.isFlutterScheme()) {
            log(kotlin.collections.i_2.k("H1B1bxFnLW5eY0d1QWVEID1vCWQ=", "yLUUcLHi"));
            requestList.addAll(
                    AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.PRIMARY_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.FLUTTER_PRIMARY_SLOT_1, 1),
                            new AdSlot(AdConfig2.FLUTTER_PRIMARY_SLOT_2, 1),
                            new AdSlot(AdConfig2.FLUTTER_PRIMARY_SLOT_3, 1),
                            null, null, null)
            );
        } else {
            requestList.addAll(
                    AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.PRIMARY_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.PRIMARY_SLOT_1, 1),
                            new AdSlot(AdConfig2.PRIMARY_SLOT_2, 1),
                            new AdSlot(AdConfig2.PRIMARY_SLOT_3, 1),
                            new AdPlacement(AdConfig2.PRIMARY_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.PRIMARY_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.PRIMARY_FACTORY))
            );
        }
        return requestList;
    }

    @Override
    public final void requestAd(Activity activity, AdEventListener adEventListener) {
        // The listener is stored before the null check, so a call with a null activity still
        // replaces the earlier listener and then returns.
        this.listener = adEventListener;

        if (activity == null) {
            return;
        }

        // Each branch is tried only when every earlier loader lacks a fresh ad, and only the first
        // match receives adEventListener.
        if (isAdFresh(activity)) {
            showAd(activity, new ShowCallback() {
                @Override
                public void onResult(boolean showed) {
                    if (listener != null) {
                        listener.onAdResult(showed);
                    }
                    // The listener hears false when the show fails, but only a shown ad calls
                    // AppFlags.markAdShown.
                    if (showed) {
                        AppFlags.markAdShown();
                    }
                }
            });

        } else if (SecondaryInterstitialLoader.getInstance().isAdFresh(activity)) {
            // The secondary loader is reached only after its isAdFresh returned true, so its own
            // requestAd normally takes its show branch; it also stores adEventListener as its
            // listener.
            log(kotlin.collections.i_2.k("J3VAcDllAWUPdEVzOG8CIDN1XGQHRhJsPUFk", "vZJnQV4K"));
            SecondaryInterstitialLoader.getInstance().requestAd(activity, adEventListener);

        } else if (RegionalInterstitialLoader.getInstance().isAdFresh(activity)) {
            log(kotlin.collections.i_2.k("QHU4cBxlK2VZdEdzWm9BIDh0DW0zbDljIEZEbChBZA==", "mQ3HpFZo"));
            RegionalInterstitialLoader.getInstance().requestAd(activity, adEventListener);


        } else if (InterstitialAdLoader.getInstance().isAdFresh(activity)) {
            log(kotlin.collections.i_2.k("G3UIcDhlHGVZdEdzWm9BICFyDXYZZSdGPmxdQWQ=", "RghxTqr3"));
            InterstitialAdLoader.getInstance().requestAd(activity, adEventListener);


        } else if (FlutterEncryptConfig.isFlutterScheme()) {
            // Splash and InterstitialAdManager2 are fallbacks only under the Flutter scheme; the
            // latter is tested with isAdReady and shown directly, without going through a
            // requestAd.
            if (SplashAdLoader.getInstance().isAdFresh(activity)) {
                log(kotlin.collections.i_2.k("HlAQbydnDW4IY18gI3UFcDhlWGUMdEdzDm8AIBpwVGEnaHZ1OWwtZA==", "jzKIfwi8"));
                SplashAdLoader.getInstance().requestAd(activity, adEventListener);

            } else if (InterstitialAdManager2.getInstance().isAdReady(activity)) {
                log(kotlin.collections.i_2.k("OFBSbwNnNG5eY10gQXVGcD1lBWUedHBzI29GIDdoLnIXRhtsFE8lZVlBZA==", "cBrrqUZ8"));
                InterstitialAdManager2.getInstance().showAd(activity, adEventListener);
            }
        }
    }
}
