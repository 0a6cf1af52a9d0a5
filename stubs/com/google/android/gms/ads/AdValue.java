package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's paid-event value (an ad service, not rebuilt here): what an ad earned.
 * No ad is served here, so no value is ever reported.
 */
public final class AdValue {
}
