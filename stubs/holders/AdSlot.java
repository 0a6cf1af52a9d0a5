package holders;

/** Stand-in for the ad mediation SDK's interstitial ad source (an ad service, not rebuilt here): unit id and count. */
public final class AdSlot {
    public final String unitId;
    public final int count;

    public AdSlot(String unitId, int count) {
        this.unitId = unitId;
        this.count = count;
    }
}
