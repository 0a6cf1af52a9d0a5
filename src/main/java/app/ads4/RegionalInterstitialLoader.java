/*
 * Supplies the region-aware interstitial loader, an InterstitialAdManager with placement 1.
 * createRequest builds a request list whose listener updates the inherited state fields and
 * forwards events to the current listener. That listener reaches the activity only through a weak
 * reference when it releases. Under the Flutter scheme the request uses three fixed slot ids.
 * Otherwise the id set is picked from two inputs: a region string matched against eight literals
 * into groups, and the upgrade flag. requestAd shows this loader's ad when it is fresh, else
 * passes the listener to the first sibling with a fresh or ready ad, and does nothing when none
 * has one.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

import com.google.ads.ADRequestList;
import com.google.android.play.core.assetpacks.l0_2;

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

public final class RegionalInterstitialLoader extends InterstitialAdManager {
    /**
     * Shared instance, null until getInstance first runs; the primary and secondary loaders reach
     * this class through getInstance in their fallback chains.
     */
    public static RegionalInterstitialLoader instance;

    /**
     * Lazily created singleton. It is synchronized so concurrent first calls share one instance,
     * and placement 1 is set before publishing.
     */
    public static synchronized RegionalInterstitialLoader getInstance() {
        if (instance == null) {
            RegionalInterstitialLoader loader = new RegionalInterstitialLoader();
            loader.placement = 1;
            instance = loader;
        }
        return instance;
    }

    @Override
    public final ADRequestList createRequest(Activity activity) {
        // The callbacks below hold only this weak reference, so the activity can be collected
        // while an ad is outstanding; each release is then skipped instead of keeping the activity
        // alive.
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);

        ADRequestList requestList =
                new ADRequestList(
                        new AdListener() {
                            @Override
                            public void onAdLoad(AdResponse adResponse) {
                                // The load time and SUCCESS are written together before the
                                // listener is notified, so a listener reacting to onAdLoaded sees
                                // both already set.
                                showTimeMillis = System.currentTimeMillis();
                                adState = InterstitialAdState.SUCCESS;
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                                log(kotlin.collections.i_2.k("N24sZBRvOWQ=", "daxWghn1"));
                            }

                            @Override
                            public void onAdClick(Context context, AdResponse adResponse) {
                                log(kotlin.collections.i_2.k("O25xZBZsBWNr", "gtk4IuPn"));
                                // Only a click that finds loadRequested false is passed to
                                // logAdClick; the flag then stays true, so repeat clicks only
                                // notify onAdOpened.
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
                                log(kotlin.collections.i_2.k("N24sZBRvOWQyYTpsEWQg", "zxBEjxKa") + adError);
                                adState = InterstitialAdState.FAIL;
                                if (listener != null) {
                                    listener.onAdFailed();
                                }

                                // release needs a live activity; when the weak reference has been
                                // cleared, the failure is still recorded and reported but release
                                // is skipped.
                                if (weakActivity.get() != null) {
                                    release(weakActivity.get());
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                log(kotlin.collections.i_2.k("O25xZBZsA3MEZA==", "3fyQOV6u"));
                                adState = InterstitialAdState.CLOSE;
                                // Release comes before listener.close, and is skipped if the
                                // activity has been collected; the listener is told either way.
                                if (weakActivity.get() != null) {
                                    release(weakActivity.get());
                                }
                                if (listener != null) {
                                    listener.close();
                                }
                            }
                        });

        // Under the Flutter scheme neither the region nor the upgrade flag is read; only three
        // slot ids are sent, with null placement, pair and factory.
        if (FlutterEncryptConfig.isFlutterScheme()) {
            log(kotlin.collections.i_2.k("L1BEbxRnVm5eY0d1QWVEID1vCWQ=", "rredf7q7"));
            requestList.addAll(
                    AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.REGIONAL_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.FLUTTER_REGIONAL_SLOT_1, 1),
                            new AdSlot(AdConfig2.FLUTTER_REGIONAL_SLOT_2, 1),
                            new AdSlot(AdConfig2.FLUTTER_REGIONAL_SLOT_3, 1),
                            null, null, null)
            );

        } else {
            // upgradeMode is read once; the same value picks, in every region case below, between
            // the UPGRADE_ id set and the plain one, while these two branches only log which mode
            // applies.
            boolean isUpgrade = AppFlags.upgradeMode;
            if (isUpgrade) {
                log(kotlin.collections.i_2.k("G2UhIEJzU3I=", "PKuV76Nv"));
            } else {
                log(kotlin.collections.i_2.k("O2xUICBzCXI=", "EgLNeVIg"));
            }

            String countryCode = AdConfig2.COUNTRY_CODE;
            // Maps the device region to one of the ad id groups below.
            String region = l0_2.j(activity);
            // The hash test lets most strings skip equals, and equals confirms a match because
            // different strings can share a hash; each hash value appears in only one branch.
            int hashCode = region.hashCode();
            int regionGroup;
            // Example: a region whose hashCode is 2475 fails the first four hash tests without
            // calling equals, passes the fifth equals and gets group 2. A string with hash 2128
            // but different text fails equals, fails every later hash test and ends at -1.
            if (hashCode == 2097 && region.equals(kotlin.collections.i_2.k("GVI=", "V8UP6dia"))) {
                regionGroup = 7;
            } else if (hashCode == 2128 && region.equals(kotlin.collections.i_2.k("KFI=", "Wqjej1jP"))) {
                regionGroup = 1;
            } else if (hashCode == 2156 && region.equals(kotlin.collections.i_2.k("G08=", "p3ZSzhhP"))) {
                regionGroup = 4;
            } else if (hashCode == 2341 && region.equals(kotlin.collections.i_2.k("EU4=", "5aRExm07"))) {
                regionGroup = 0;
            } else if (hashCode == 2475 && region.equals(kotlin.collections.i_2.k("FVg=", "nShGOP6s"))) {
                regionGroup = 2;
            } else if (hashCode == 2549 && region.equals(kotlin.collections.i_2.k("Y0U=", "rU37Ejtm"))) {
                regionGroup = 6;
            } else if (hashCode == 2686 && region.equals(kotlin.collections.i_2.k("DFI=", "Ed6E1T70"))) {
                regionGroup = 5;
            } else if (hashCode == 2718 && region.equals(kotlin.collections.i_2.k("OlM=", "rhoDNGH2"))) {
                regionGroup = 3;
            } else {
                // -1 stands for any region outside the eight literals and sends control to the
                // default case.
                regionGroup = -1;
            }

            // Groups 0 to 3 each have their own id set, groups 4 to 7 share the REGION_5 set, and
            // -1 uses the REGIONAL set; every case also has an UPGRADE_ counterpart that is used
            // when isUpgrade is true.
            switch (regionGroup) {
                case 0:

                    // Group 0 passes null for the first two slots, so its request carries one slot
                    // id besides the placement, pair and factory, unlike the other cases, which
                    // fill all three slots.
                    requestList.addAll(isUpgrade
                            ? AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.UPGRADE_REGION_1_POSITION, 0),
                            new IndexHolder(2131755014),
                            null, null,
                            new AdSlot(AdConfig2.UPGRADE_REGION_1_SLOT, 1),
                            new AdPlacement(AdConfig2.UPGRADE_REGION_1_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.UPGRADE_REGION_1_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.UPGRADE_REGION_1_FACTORY))
                            : AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.REGION_1_POSITION, 0),
                            new IndexHolder(2131755014),
                            null, null,
                            new AdSlot(AdConfig2.REGION_1_SLOT, 1),
                            new AdPlacement(AdConfig2.REGION_1_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.REGION_1_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.REGION_1_FACTORY)));

                    // Each break keeps a case from also adding the next case's requests, which
                    // would put two id sets into one list.
                    break;

                case 1:

                    // Group 1 fills all three slots; the ternary means exactly one of the two
                    // buildRequests calls runs, so only one id set is added.
                    requestList.addAll(isUpgrade
                            ? AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.UPGRADE_REGION_2_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.UPGRADE_REGION_2_SLOT_1, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_2_SLOT_2, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_2_SLOT_3, 1),
                            new AdPlacement(AdConfig2.UPGRADE_REGION_2_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.UPGRADE_REGION_2_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.UPGRADE_REGION_2_FACTORY))
                            : AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.REGION_2_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.REGION_2_SLOT_1, 1),
                            new AdSlot(AdConfig2.REGION_2_SLOT_2, 1),
                            new AdSlot(AdConfig2.REGION_2_SLOT_3, 1),
                            new AdPlacement(AdConfig2.REGION_2_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.REGION_2_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.REGION_2_FACTORY)));
                    break;

                case 2:

                    requestList.addAll(isUpgrade
                            ? AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.UPGRADE_REGION_3_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.UPGRADE_REGION_3_SLOT_1, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_3_SLOT_2, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_3_SLOT_3, 1),
                            new AdPlacement(AdConfig2.UPGRADE_REGION_3_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.UPGRADE_REGION_3_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.UPGRADE_REGION_3_FACTORY))
                            : AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.REGION_3_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.REGION_3_SLOT_1, 1),
                            new AdSlot(AdConfig2.REGION_3_SLOT_2, 1),
                            new AdSlot(AdConfig2.REGION_3_SLOT_3, 1),
                            new AdPlacement(AdConfig2.REGION_3_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.REGION_3_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.REGION_3_FACTORY)));


                    break;

                case 3:

                    requestList.addAll(isUpgrade
                            ? AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.UPGRADE_REGION_4_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.UPGRADE_REGION_4_SLOT_1, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_4_SLOT_2, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_4_SLOT_3, 1),
                            new AdPlacement(AdConfig2.UPGRADE_REGION_4_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.UPGRADE_REGION_4_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.UPGRADE_REGION_4_FACTORY))
                            : AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.REGION_4_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.REGION_4_SLOT_1, 1),
                            new AdSlot(AdConfig2.REGION_4_SLOT_2, 1),
                            new AdSlot(AdConfig2.REGION_4_SLOT_3, 1),
                            new AdPlacement(AdConfig2.REGION_4_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.REGION_4_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.REGION_4_FACTORY)));

                    break;

                // These four groups fall through to one shared call, so for example group 6 and
                // group 4 send the same REGION_5 ids.
                case 4:
                case 5:
                case 6:
                case 7:
                    requestList.addAll(isUpgrade
                            ? AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.UPGRADE_REGION_5_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.UPGRADE_REGION_5_SLOT_1, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_5_SLOT_2, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGION_5_SLOT_3, 1),
                            new AdPlacement(AdConfig2.UPGRADE_REGION_5_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.UPGRADE_REGION_5_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.UPGRADE_REGION_5_FACTORY))
                            : AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.REGION_5_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.REGION_5_SLOT_1, 1),
                            new AdSlot(AdConfig2.REGION_5_SLOT_2, 1),
                            new AdSlot(AdConfig2.REGION_5_SLOT_3, 1),
                            new AdPlacement(AdConfig2.REGION_5_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.REGION_5_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.REGION_5_FACTORY)));
                    break;

                // Reached for -1 and for any other value; being the last case it needs no break.
                default:
                    requestList.addAll(isUpgrade
                            ? AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.UPGRADE_REGIONAL_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.UPGRADE_REGIONAL_SLOT_1, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGIONAL_SLOT_2, 1),
                            new AdSlot(AdConfig2.UPGRADE_REGIONAL_SLOT_3, 1),
                            new AdPlacement(AdConfig2.UPGRADE_REGIONAL_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.UPGRADE_REGIONAL_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.UPGRADE_REGIONAL_FACTORY))
                            : AdConfig2.buildRequests(activity, new AdPositionInfo(AdConfig2.REGIONAL_POSITION, 0),
                            new IndexHolder(2131755014),
                            new AdSlot(AdConfig2.REGIONAL_SLOT_1, 1),
                            new AdSlot(AdConfig2.REGIONAL_SLOT_2, 1),
                            new AdSlot(AdConfig2.REGIONAL_SLOT_3, 1),
                            new AdPlacement(AdConfig2.REGIONAL_PLACEMENT, 1),
                            new AdPairSpec(AdConfig2.PAIR_KEY, AdConfig2.REGIONAL_PAIR),
                            new ViewFactoryCallback(AdConfig2.FACTORY_KEY, AdConfig2.REGIONAL_FACTORY)));

            }
        }
        // Whichever branch ran, the list holds the listener built above, so events from any of
        // these id sets update this loader's state.
        return requestList;
    }

    @Override
    public final void requestAd(Activity activity, AdEventListener adEventListener) {
        // The listener is stored before the null check, so even a call with a null activity
        // replaces the earlier listener.
        this.listener = adEventListener;

        if (activity == null) {
            return;
        }

        // The fallback order here is secondary, InterstitialAdLoader, then primary; it differs
        // from the primary loader's order, and only the first loader reporting a fresh ad receives
        // adEventListener.
        if (isAdFresh(activity)) {
            showAd(
                    activity,
                    new ShowCallback() {
                        @Override
                        public void onResult(boolean showed) {
                            if (listener != null) {
                                listener.onAdResult(showed);
                            }
                            // The listener always hears the show result, but only a shown ad calls
                            // AppFlags.markAdShown.
                            if (showed) {
                                AppFlags.markAdShown();
                            }
                        }
                    });

        } else if (SecondaryInterstitialLoader.getInstance().isAdFresh(activity)) {
            // Delegation happens only after the secondary loader's isAdFresh returned true, so its
            // requestAd normally goes straight to its show branch instead of walking its own
            // fallbacks.
            log(kotlin.collections.i_2.k("K3UdcDRlNWUadHNzHG8yIDJ1P2RXRjhsP0Fk", "SiK48ti8"));
            SecondaryInterstitialLoader.getInstance().requestAd(activity, adEventListener);

        } else if (InterstitialAdLoader.getInstance().isAdFresh(activity)) {
            log(kotlin.collections.i_2.k("J3VAcDllAWUPdEVzOG8CICRyUHYLZRBGJWwaQWQ=", "TQdCPvWX"));
            InterstitialAdLoader.getInstance().requestAd(activity, adEventListener);

        } else if (PrimaryInterstitialLoader.getInstance().isAdFresh(activity)) {
            // The primary loader lists this regional loader among its fallbacks, but it is reached
            // here only after it reports a fresh ad, so its first branch normally shows that ad
            // rather than coming back here.
            log(kotlin.collections.i_2.k("J3VAcDllAWUPdEVzOG8CIDdvW3YHchNGIWwYQWQ=", "LnLXTtQ3"));
            PrimaryInterstitialLoader.getInstance().requestAd(activity, adEventListener);

        }else if (FlutterEncryptConfig.isFlutterScheme()){
            // Splash and InterstitialAdManager2 are tried only under the Flutter scheme;
            // InterstitialAdManager2 is checked with isAdReady and shown directly.
            if (SplashAdLoader.getInstance().isAdFresh(activity)){
                log(kotlin.collections.i_2.k("ElBNbypnOW4dY2kgB3U1cDllO2VcdG1zHG8YIBJwImEraCt1NGwZZA==", "toaNlYHi"));
                SplashAdLoader.getInstance().requestAd(activity,adEventListener);

            }else if (InterstitialAdManager2.getInstance().isAdReady(activity)){
                log(kotlin.collections.i_2.k("J1ATbwpnWG5eY10gQXVGcD1lBWUedHBzI29GIDdoLnIIRlpsHU9JZVlBZA==", "Yim3x9oI"));
                InterstitialAdManager2.getInstance().showAd(activity,adEventListener);
            }
        }
    }
}
