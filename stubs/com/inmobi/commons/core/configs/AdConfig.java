// Stand-in for the InMobi ad SDK's configuration (an ad service, not rebuilt here).
package com.inmobi.commons.core.configs;

public class AdConfig {
    /** The web asset cache part of the configuration. */
    public static class WebAssetCacheConfig {
    }
}
