package adunits;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import adcontext.AdContextBinder;
import adpair.AdTrackingConfig;
import adspec.AdPairSpec;
import com.google.android.play.core.assetpacks.H_2;
import handles.AdHandle;
import holders.AdPlacement;
import holders.AdPositionInfo;
import holders.AdSlot;
import holders.AdSlotType;
import holders.IndexHolder;
import placement.AdPlacementIds;

/**
 * The ad unit keys of the grouped interstitial and the splash positions, and the request lists
 * built from them: one request for each unit given, in the order given.
 */
public final class AdConfig2 {
    public static final String defaultUnitId = "default_unit_id";
    public static final String flutterInterstitialMain = "flutter_interstitial_main";
    public static final String flutterInterstitialSlot1 = "flutter_interstitial_slot1";
    public static final String flutterInterstitialSlot2 = "flutter_interstitial_slot2";
    public static final String flutterInterstitialSlot3 = "flutter_interstitial_slot3";
    public static final String interstitialDefaultHighMain = "interstitial_default_high_main";
    public static final String interstitialDefaultHighPair = "interstitial_default_high_pair";
    public static final String interstitialDefaultHighPlacement = "interstitial_default_high_placement";
    public static final String interstitialDefaultHighSlot1 = "interstitial_default_high_slot1";
    public static final String interstitialDefaultHighSlot2 = "interstitial_default_high_slot2";
    public static final String interstitialDefaultHighSlot3 = "interstitial_default_high_slot3";
    public static final String interstitialDefaultHighView = "interstitial_default_high_view";
    public static final String interstitialDefaultLowMain = "interstitial_default_low_main";
    public static final String interstitialDefaultLowPair = "interstitial_default_low_pair";
    public static final String interstitialDefaultLowPlacement = "interstitial_default_low_placement";
    public static final String interstitialDefaultLowSlot1 = "interstitial_default_low_slot1";
    public static final String interstitialDefaultLowSlot2 = "interstitial_default_low_slot2";
    public static final String interstitialDefaultLowSlot3 = "interstitial_default_low_slot3";
    public static final String interstitialDefaultLowView = "interstitial_default_low_view";
    public static final String interstitialGroup0HighMain = "interstitial_group0_high_main";
    public static final String interstitialGroup0HighPair = "interstitial_group0_high_pair";
    public static final String interstitialGroup0HighPlacement = "interstitial_group0_high_placement";
    public static final String interstitialGroup0HighSlot3 = "interstitial_group0_high_slot3";
    public static final String interstitialGroup0HighView = "interstitial_group0_high_view";
    public static final String interstitialGroup0LowMain = "interstitial_group0_low_main";
    public static final String interstitialGroup0LowPair = "interstitial_group0_low_pair";
    public static final String interstitialGroup0LowPlacement = "interstitial_group0_low_placement";
    public static final String interstitialGroup0LowSlot3 = "interstitial_group0_low_slot3";
    public static final String interstitialGroup0LowView = "interstitial_group0_low_view";
    public static final String interstitialGroup1HighMain = "interstitial_group1_high_main";
    public static final String interstitialGroup1HighPair = "interstitial_group1_high_pair";
    public static final String interstitialGroup1HighPlacement = "interstitial_group1_high_placement";
    public static final String interstitialGroup1HighSlot1 = "interstitial_group1_high_slot1";
    public static final String interstitialGroup1HighSlot2 = "interstitial_group1_high_slot2";
    public static final String interstitialGroup1HighSlot3 = "interstitial_group1_high_slot3";
    public static final String interstitialGroup1HighView = "interstitial_group1_high_view";
    public static final String interstitialGroup1LowMain = "interstitial_group1_low_main";
    public static final String interstitialGroup1LowPair = "interstitial_group1_low_pair";
    public static final String interstitialGroup1LowPlacement = "interstitial_group1_low_placement";
    public static final String interstitialGroup1LowSlot1 = "interstitial_group1_low_slot1";
    public static final String interstitialGroup1LowSlot2 = "interstitial_group1_low_slot2";
    public static final String interstitialGroup1LowSlot3 = "interstitial_group1_low_slot3";
    public static final String interstitialGroup1LowView = "interstitial_group1_low_view";
    public static final String interstitialGroup2HighMain = "interstitial_group2_high_main";
    public static final String interstitialGroup2HighPair = "interstitial_group2_high_pair";
    public static final String interstitialGroup2HighPlacement = "interstitial_group2_high_placement";
    public static final String interstitialGroup2HighSlot1 = "interstitial_group2_high_slot1";
    public static final String interstitialGroup2HighSlot2 = "interstitial_group2_high_slot2";
    public static final String interstitialGroup2HighSlot3 = "interstitial_group2_high_slot3";
    public static final String interstitialGroup2HighView = "interstitial_group2_high_view";
    public static final String interstitialGroup2LowMain = "interstitial_group2_low_main";
    public static final String interstitialGroup2LowPair = "interstitial_group2_low_pair";
    public static final String interstitialGroup2LowPlacement = "interstitial_group2_low_placement";
    public static final String interstitialGroup2LowSlot1 = "interstitial_group2_low_slot1";
    public static final String interstitialGroup2LowSlot2 = "interstitial_group2_low_slot2";
    public static final String interstitialGroup2LowSlot3 = "interstitial_group2_low_slot3";
    public static final String interstitialGroup2LowView = "interstitial_group2_low_view";
    public static final String interstitialGroup3HighMain = "interstitial_group3_high_main";
    public static final String interstitialGroup3HighPair = "interstitial_group3_high_pair";
    public static final String interstitialGroup3HighPlacement = "interstitial_group3_high_placement";
    public static final String interstitialGroup3HighSlot1 = "interstitial_group3_high_slot1";
    public static final String interstitialGroup3HighSlot2 = "interstitial_group3_high_slot2";
    public static final String interstitialGroup3HighSlot3 = "interstitial_group3_high_slot3";
    public static final String interstitialGroup3HighView = "interstitial_group3_high_view";
    public static final String interstitialGroup3LowMain = "interstitial_group3_low_main";
    public static final String interstitialGroup3LowPair = "interstitial_group3_low_pair";
    public static final String interstitialGroup3LowPlacement = "interstitial_group3_low_placement";
    public static final String interstitialGroup3LowSlot1 = "interstitial_group3_low_slot1";
    public static final String interstitialGroup3LowSlot2 = "interstitial_group3_low_slot2";
    public static final String interstitialGroup3LowSlot3 = "interstitial_group3_low_slot3";
    public static final String interstitialGroup3LowView = "interstitial_group3_low_view";
    public static final String interstitialGroup4HighMain = "interstitial_group4_high_main";
    public static final String interstitialGroup4HighPair = "interstitial_group4_high_pair";
    public static final String interstitialGroup4HighPlacement = "interstitial_group4_high_placement";
    public static final String interstitialGroup4HighSlot1 = "interstitial_group4_high_slot1";
    public static final String interstitialGroup4HighSlot2 = "interstitial_group4_high_slot2";
    public static final String interstitialGroup4HighSlot3 = "interstitial_group4_high_slot3";
    public static final String interstitialGroup4HighView = "interstitial_group4_high_view";
    public static final String interstitialGroup4LowMain = "interstitial_group4_low_main";
    public static final String interstitialGroup4LowPair = "interstitial_group4_low_pair";
    public static final String interstitialGroup4LowPlacement = "interstitial_group4_low_placement";
    public static final String interstitialGroup4LowSlot1 = "interstitial_group4_low_slot1";
    public static final String interstitialGroup4LowSlot2 = "interstitial_group4_low_slot2";
    public static final String interstitialGroup4LowSlot3 = "interstitial_group4_low_slot3";
    public static final String interstitialGroup4LowView = "interstitial_group4_low_view";
    public static final String pairAppId = "pair_app_id";
    public static final String splashHighMain = "splash_high_main";
    public static final String splashHighPair = "splash_high_pair";
    public static final String splashHighPlacement = "splash_high_placement";
    public static final String splashHighSlot1 = "splash_high_slot1";
    public static final String splashHighSlot2 = "splash_high_slot2";
    public static final String splashHighSlot3 = "splash_high_slot3";
    public static final String splashHighView = "splash_high_view";
    public static final String splashLowMain = "splash_low_main";
    public static final String splashLowPair = "splash_low_pair";
    public static final String splashLowPlacement = "splash_low_placement";
    public static final String splashLowSlot1 = "splash_low_slot1";
    public static final String splashLowSlot2 = "splash_low_slot2";
    public static final String splashLowSlot3 = "splash_low_slot3";
    public static final String splashLowView = "splash_low_view";
    public static final String splashOpenContext = "splash_open_context";
    public static final String splashOpenMain = "splash_open_main";
    public static final String splashOpenSlot1 = "splash_open_slot1";
    public static final String splashOpenSlot2 = "splash_open_slot2";
    public static final String splashOpenSlot3 = "splash_open_slot3";
    public static final String splashOpenTracking = "splash_open_tracking";
    public static final String viewFactoryAppId = "view_factory_app_id";

    private AdConfig2() {
    }

    /**
     * Interstitial requests for one position: its three slots, then the placement and the pair
     * unit. Units passed as null are skipped. The view factory (layout of a rendered ad) belongs
     * to the ad service's renderer; the request list does not carry it.
     */
    public static List<AdHandle> createRequests(Activity activity, AdPositionInfo position, IndexHolder layout,
            AdSlot slot1, AdSlot slot2, AdSlot slot3, AdPlacement placement, AdPairSpec pair, Object viewFactory) {
        return config.AdConfig2.buildRequests(activity, position, layout, slot1, slot2, slot3, placement, pair, viewFactory);
    }

    /** InterstitialAdManager2's requests when the Flutter scheme's units serve (ad source 2). */
    public static List<AdHandle> requestsForSource2(Activity activity) {
        return createRequests(activity, new AdPositionInfo(flutterInterstitialMain, 0), new IndexHolder(2131755014),
                new AdSlot(flutterInterstitialSlot1, 1), new AdSlot(flutterInterstitialSlot2, 1),
                new AdSlot(flutterInterstitialSlot3, 1), null, null, null);
    }

    /**
     * InterstitialAdManager2's requests from the program's own units (ad source 1): the default
     * group, its high units when [highUnits] is set, as InterstitialAdLoader picks them.
     */
    public static List<AdHandle> requestsForSource1(Activity activity, boolean highUnits) {
        if (highUnits) {
            return createRequests(activity, new AdPositionInfo(interstitialDefaultHighMain, 0), new IndexHolder(2131755014),
                    new AdSlot(interstitialDefaultHighSlot1, 1), new AdSlot(interstitialDefaultHighSlot2, 1),
                    new AdSlot(interstitialDefaultHighSlot3, 1), new AdPlacement(interstitialDefaultHighPlacement, 1),
                    new AdPairSpec(pairAppId, interstitialDefaultHighPair), null);
        }
        return createRequests(activity, new AdPositionInfo(interstitialDefaultLowMain, 0), new IndexHolder(2131755014),
                new AdSlot(interstitialDefaultLowSlot1, 1), new AdSlot(interstitialDefaultLowSlot2, 1),
                new AdSlot(interstitialDefaultLowSlot3, 1), new AdPlacement(interstitialDefaultLowPlacement, 1),
                new AdPairSpec(pairAppId, interstitialDefaultLowPair), null);
    }

    /** Splash (app-open) requests: the three open-ad slots, then the activity's unit and the tracked unit. */
    public static List<AdHandle> createTypedRequests(Activity activity, AdPositionInfo position, AdSlotType slot1,
            AdSlotType slot2, AdSlotType slot3, AdContextBinder context, AdTrackingConfig tracking) {
        List<AdHandle> out = new ArrayList<>();
        String key = position.positionKey;
        for (AdSlotType slot : new AdSlotType[]{slot1, slot2, slot3}) {
            if (slot != null) {
                add(out, AdPlacementIds.SPLASH, key, slot.unitId);
            }
        }
        if (context != null) {
            add(out, AdPlacementIds.SPLASH, key, context.unitId);
        }
        if (tracking != null) {
            add(out, AdPlacementIds.SPLASH, key, tracking.unitId);
        }
        return out;
    }

    private static void add(List<AdHandle> out, int type, String key, String unitId) {
        if (unitId != null) {
            out.add(new AdHandle(type, key, new H_2(unitId)));
        }
    }
}
