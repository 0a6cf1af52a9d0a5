package com.bytedance.sdk.openadsdk.api.reward;

/** Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): what happens to a shown rewarded ad. */
public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String message);
}
