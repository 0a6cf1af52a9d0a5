package com.bytedance.sdk.openadsdk.api.reward;

/** Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): answers a rewarded ad load. */
public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
