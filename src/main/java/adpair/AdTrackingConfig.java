package adpair;

/** The tracked app-open unit of the paired ad network: the app id it is registered under and the unit id. */
public final class AdTrackingConfig {
    public final String appId;
    public final String unitId;

    public AdTrackingConfig(String appId, String unitId) {
        this.appId = appId;
        this.unitId = unitId;
    }
}
