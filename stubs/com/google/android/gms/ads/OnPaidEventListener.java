package com.google.android.gms.ads;

/** Stand-in for the ad SDK's paid-event listener (an ad service, not rebuilt here). */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
