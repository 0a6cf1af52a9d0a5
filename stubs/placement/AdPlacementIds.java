package placement;

/** Stand-in for the ad mediation SDK's ad types (an ad service, not rebuilt here). */
public final class AdPlacementIds {
    public static final int BANNER = 0;
    public static final int NATIVE = 1;
    public static final int NATIVE_BANNER = 2;
    public static final int INTERSTITIAL = 3;
    public static final int VIDEO = 4;
    public static final int SPLASH = 5;

    private AdPlacementIds() {
    }
}
