package config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import adspec.AdPairSpec;
import com.google.android.play.core.assetpacks.H_2;
import handles.AdHandle;
import holders.AdPlacement;
import holders.AdPositionInfo;
import holders.AdSlot;
import holders.IndexHolder;
import placement.AdPlacementIds;

/**
 * The ad unit keys of the primary, secondary and regional interstitial positions, and the request
 * list built from them: one interstitial request for each unit given, in the order given.
 */
public final class AdConfig2 {
    public static final String COUNTRY_CODE = "country_code";
    public static final String FACTORY_KEY = "factory_key";
    public static final String FLUTTER_PRIMARY_SLOT_1 = "flutter_primary_slot_1";
    public static final String FLUTTER_PRIMARY_SLOT_2 = "flutter_primary_slot_2";
    public static final String FLUTTER_PRIMARY_SLOT_3 = "flutter_primary_slot_3";
    public static final String FLUTTER_REGIONAL_SLOT_1 = "flutter_regional_slot_1";
    public static final String FLUTTER_REGIONAL_SLOT_2 = "flutter_regional_slot_2";
    public static final String FLUTTER_REGIONAL_SLOT_3 = "flutter_regional_slot_3";
    public static final String FLUTTER_SECONDARY_SLOT_1 = "flutter_secondary_slot_1";
    public static final String FLUTTER_SECONDARY_SLOT_2 = "flutter_secondary_slot_2";
    public static final String FLUTTER_SECONDARY_SLOT_3 = "flutter_secondary_slot_3";
    public static final String PAIR_KEY = "pair_key";
    public static final String PRIMARY_FACTORY = "primary_factory";
    public static final String PRIMARY_PAIR = "primary_pair";
    public static final String PRIMARY_PLACEMENT = "primary_placement";
    public static final String PRIMARY_POSITION = "primary_position";
    public static final String PRIMARY_SLOT_1 = "primary_slot_1";
    public static final String PRIMARY_SLOT_2 = "primary_slot_2";
    public static final String PRIMARY_SLOT_3 = "primary_slot_3";
    public static final String REGIONAL_FACTORY = "regional_factory";
    public static final String REGIONAL_PAIR = "regional_pair";
    public static final String REGIONAL_PLACEMENT = "regional_placement";
    public static final String REGIONAL_POSITION = "regional_position";
    public static final String REGIONAL_SLOT_1 = "regional_slot_1";
    public static final String REGIONAL_SLOT_2 = "regional_slot_2";
    public static final String REGIONAL_SLOT_3 = "regional_slot_3";
    public static final String REGION_1_FACTORY = "region_1_factory";
    public static final String REGION_1_PAIR = "region_1_pair";
    public static final String REGION_1_PLACEMENT = "region_1_placement";
    public static final String REGION_1_POSITION = "region_1_position";
    public static final String REGION_1_SLOT = "region_1_slot";
    public static final String REGION_2_FACTORY = "region_2_factory";
    public static final String REGION_2_PAIR = "region_2_pair";
    public static final String REGION_2_PLACEMENT = "region_2_placement";
    public static final String REGION_2_POSITION = "region_2_position";
    public static final String REGION_2_SLOT_1 = "region_2_slot_1";
    public static final String REGION_2_SLOT_2 = "region_2_slot_2";
    public static final String REGION_2_SLOT_3 = "region_2_slot_3";
    public static final String REGION_3_FACTORY = "region_3_factory";
    public static final String REGION_3_PAIR = "region_3_pair";
    public static final String REGION_3_PLACEMENT = "region_3_placement";
    public static final String REGION_3_POSITION = "region_3_position";
    public static final String REGION_3_SLOT_1 = "region_3_slot_1";
    public static final String REGION_3_SLOT_2 = "region_3_slot_2";
    public static final String REGION_3_SLOT_3 = "region_3_slot_3";
    public static final String REGION_4_FACTORY = "region_4_factory";
    public static final String REGION_4_PAIR = "region_4_pair";
    public static final String REGION_4_PLACEMENT = "region_4_placement";
    public static final String REGION_4_POSITION = "region_4_position";
    public static final String REGION_4_SLOT_1 = "region_4_slot_1";
    public static final String REGION_4_SLOT_2 = "region_4_slot_2";
    public static final String REGION_4_SLOT_3 = "region_4_slot_3";
    public static final String REGION_5_FACTORY = "region_5_factory";
    public static final String REGION_5_PAIR = "region_5_pair";
    public static final String REGION_5_PLACEMENT = "region_5_placement";
    public static final String REGION_5_POSITION = "region_5_position";
    public static final String REGION_5_SLOT_1 = "region_5_slot_1";
    public static final String REGION_5_SLOT_2 = "region_5_slot_2";
    public static final String REGION_5_SLOT_3 = "region_5_slot_3";
    public static final String SECONDARY_FACTORY = "secondary_factory";
    public static final String SECONDARY_PAIR = "secondary_pair";
    public static final String SECONDARY_PLACEMENT = "secondary_placement";
    public static final String SECONDARY_POSITION = "secondary_position";
    public static final String SECONDARY_SLOT_1 = "secondary_slot_1";
    public static final String SECONDARY_SLOT_2 = "secondary_slot_2";
    public static final String SECONDARY_SLOT_3 = "secondary_slot_3";
    public static final String UPGRADE_REGIONAL_FACTORY = "upgrade_regional_factory";
    public static final String UPGRADE_REGIONAL_PAIR = "upgrade_regional_pair";
    public static final String UPGRADE_REGIONAL_PLACEMENT = "upgrade_regional_placement";
    public static final String UPGRADE_REGIONAL_POSITION = "upgrade_regional_position";
    public static final String UPGRADE_REGIONAL_SLOT_1 = "upgrade_regional_slot_1";
    public static final String UPGRADE_REGIONAL_SLOT_2 = "upgrade_regional_slot_2";
    public static final String UPGRADE_REGIONAL_SLOT_3 = "upgrade_regional_slot_3";
    public static final String UPGRADE_REGION_1_FACTORY = "upgrade_region_1_factory";
    public static final String UPGRADE_REGION_1_PAIR = "upgrade_region_1_pair";
    public static final String UPGRADE_REGION_1_PLACEMENT = "upgrade_region_1_placement";
    public static final String UPGRADE_REGION_1_POSITION = "upgrade_region_1_position";
    public static final String UPGRADE_REGION_1_SLOT = "upgrade_region_1_slot";
    public static final String UPGRADE_REGION_2_FACTORY = "upgrade_region_2_factory";
    public static final String UPGRADE_REGION_2_PAIR = "upgrade_region_2_pair";
    public static final String UPGRADE_REGION_2_PLACEMENT = "upgrade_region_2_placement";
    public static final String UPGRADE_REGION_2_POSITION = "upgrade_region_2_position";
    public static final String UPGRADE_REGION_2_SLOT_1 = "upgrade_region_2_slot_1";
    public static final String UPGRADE_REGION_2_SLOT_2 = "upgrade_region_2_slot_2";
    public static final String UPGRADE_REGION_2_SLOT_3 = "upgrade_region_2_slot_3";
    public static final String UPGRADE_REGION_3_FACTORY = "upgrade_region_3_factory";
    public static final String UPGRADE_REGION_3_PAIR = "upgrade_region_3_pair";
    public static final String UPGRADE_REGION_3_PLACEMENT = "upgrade_region_3_placement";
    public static final String UPGRADE_REGION_3_POSITION = "upgrade_region_3_position";
    public static final String UPGRADE_REGION_3_SLOT_1 = "upgrade_region_3_slot_1";
    public static final String UPGRADE_REGION_3_SLOT_2 = "upgrade_region_3_slot_2";
    public static final String UPGRADE_REGION_3_SLOT_3 = "upgrade_region_3_slot_3";
    public static final String UPGRADE_REGION_4_FACTORY = "upgrade_region_4_factory";
    public static final String UPGRADE_REGION_4_PAIR = "upgrade_region_4_pair";
    public static final String UPGRADE_REGION_4_PLACEMENT = "upgrade_region_4_placement";
    public static final String UPGRADE_REGION_4_POSITION = "upgrade_region_4_position";
    public static final String UPGRADE_REGION_4_SLOT_1 = "upgrade_region_4_slot_1";
    public static final String UPGRADE_REGION_4_SLOT_2 = "upgrade_region_4_slot_2";
    public static final String UPGRADE_REGION_4_SLOT_3 = "upgrade_region_4_slot_3";
    public static final String UPGRADE_REGION_5_FACTORY = "upgrade_region_5_factory";
    public static final String UPGRADE_REGION_5_PAIR = "upgrade_region_5_pair";
    public static final String UPGRADE_REGION_5_PLACEMENT = "upgrade_region_5_placement";
    public static final String UPGRADE_REGION_5_POSITION = "upgrade_region_5_position";
    public static final String UPGRADE_REGION_5_SLOT_1 = "upgrade_region_5_slot_1";
    public static final String UPGRADE_REGION_5_SLOT_2 = "upgrade_region_5_slot_2";
    public static final String UPGRADE_REGION_5_SLOT_3 = "upgrade_region_5_slot_3";

    private AdConfig2() {
    }

    /**
     * Interstitial requests for one position: its three slots, then the placement and the pair
     * unit. Units passed as null are skipped. The view factory (layout of a rendered ad) belongs
     * to the ad service's renderer; the request list does not carry it.
     */
    public static List<AdHandle> buildRequests(Activity activity, AdPositionInfo position, IndexHolder layout,
            AdSlot slot1, AdSlot slot2, AdSlot slot3, AdPlacement placement, AdPairSpec pair, Object viewFactory) {
        List<AdHandle> out = new ArrayList<>();
        String key = position.positionKey;
        for (AdSlot slot : new AdSlot[]{slot1, slot2, slot3}) {
            if (slot != null) {
                add(out, AdPlacementIds.INTERSTITIAL, key, slot.unitId);
            }
        }
        if (placement != null) {
            add(out, AdPlacementIds.INTERSTITIAL, key, placement.unitId);
        }
        if (pair != null) {
            add(out, AdPlacementIds.INTERSTITIAL, key, pair.unitId);
        }
        return out;
    }

    private static void add(List<AdHandle> out, int type, String key, String unitId) {
        if (unitId != null) {
            out.add(new AdHandle(type, key, new H_2(unitId)));
        }
    }
}
