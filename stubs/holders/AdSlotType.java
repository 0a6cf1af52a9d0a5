package holders;

/** Stand-in for the ad mediation SDK's app-open ad source (an ad service, not rebuilt here): unit id and count. */
public final class AdSlotType {
    public final String unitId;
    public final int count;

    public AdSlotType(String unitId, int count) {
        this.unitId = unitId;
        this.count = count;
    }
}
