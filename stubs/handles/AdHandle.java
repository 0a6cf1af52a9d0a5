package handles;

import com.google.android.play.core.assetpacks.H_2;

/**
 * Stand-in for the ad mediation SDK's ad request (an ad service, not rebuilt here): the ad type
 * (placement.AdPlacementIds), the key it was configured under and its unit config.
 */
public class AdHandle {
    public final int type;
    public final String key;
    public final H_2 config;

    public AdHandle(int type, String key, H_2 config) {
        this.type = type;
        this.key = key;
        this.config = config;
    }
}
