package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): a rewarded ad. There is no ad
 * SDK, so a load is answered with an error and no ad ever exists to show.
 */
public class PAGRewardedAd {
    /** Error code of a load that no ad SDK can serve. */
    public static final int ERROR_NO_SDK = -1;

    private PAGRewardedAdInteractionListener listener;

    private PAGRewardedAd() {
    }

    public static void loadAd(String unitId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        listener.onError(ERROR_NO_SDK, "no ad SDK");
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
    }
}
