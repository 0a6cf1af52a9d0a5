package holders;

/** Stand-in for the ad mediation SDK's native ad source (an ad service, not rebuilt here): unit id and count. */
public final class AdLoaderSource {
    public final String unitId;
    public final int count;

    public AdLoaderSource(String unitId, int count) {
        this.unitId = unitId;
        this.count = count;
    }
}
