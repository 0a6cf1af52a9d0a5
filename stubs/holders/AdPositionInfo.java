package holders;

/** Stand-in for the ad mediation SDK's ad position (an ad service, not rebuilt here): the key the request reports. */
public final class AdPositionInfo {
    public final String positionKey;
    public final int index;

    public AdPositionInfo(String positionKey, int index) {
        this.positionKey = positionKey;
        this.index = index;
    }
}
