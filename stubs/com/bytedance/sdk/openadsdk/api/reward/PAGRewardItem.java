package com.bytedance.sdk.openadsdk.api.reward;

/** Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): the reward a user earned. */
public class PAGRewardItem {
}
