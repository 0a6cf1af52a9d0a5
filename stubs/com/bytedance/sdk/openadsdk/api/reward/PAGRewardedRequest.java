package com.bytedance.sdk.openadsdk.api.reward;

/** Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): a rewarded ad request. */
public class PAGRewardedRequest {
}
