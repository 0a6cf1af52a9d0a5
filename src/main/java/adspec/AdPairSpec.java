package adspec;

/** An ad unit of the paired ad network: the app id it is registered under and the unit id. */
public final class AdPairSpec {
    public final String appId;
    public final String unitId;

    public AdPairSpec(String appId, String unitId) {
        this.appId = appId;
        this.unitId = unitId;
    }
}
