package holders;

/** Stand-in for the ad mediation SDK's interstitial placement source (an ad service, not rebuilt here): unit id and count. */
public final class AdPlacement {
    public final String unitId;
    public final int count;

    public AdPlacement(String unitId, int count) {
        this.unitId = unitId;
        this.count = count;
    }
}
