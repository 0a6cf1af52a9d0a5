package requests;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.play.core.assetpacks.H_2;

import java.util.ArrayList;

import app.state.ScreenState;
import handles.AdHandle;
import holders.AdLoaderSource;
import placement.AdPlacementIds;

/**
 * Stand-in for the ad mediation SDK's request builder (an ad service, not rebuilt here). No
 * built-in ad units ship with it, so a level key ("h", "m", "r") makes no request; a key that
 * names its unit ("ad_m-b-UNIT" ...) makes one for that unit.
 */
public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdHandle createAdHandle(int type, String key, ArrayList<?> actions) {
        int start = key.indexOf('-', key.indexOf('-') + 1);
        String unitId = start < 0 ? "" : key.substring(start + 1);
        if (TextUtils.isEmpty(unitId)) return null;
        return new AdHandle(type, key, new H_2(unitId));
    }

    public static void addNativeAdHandle(ArrayList<AdHandle> loaders, AdLoaderSource source, String key,
            ScreenState screen) {
        if (TextUtils.isEmpty(source.unitId)) return;
        H_2 config = new H_2(source.unitId);
        if (screen.getIndex() != 0) ((Bundle) config.c).putInt("layout_id", screen.getIndex());
        loaders.add(new AdHandle(AdPlacementIds.NATIVE, key, config));
    }
}
