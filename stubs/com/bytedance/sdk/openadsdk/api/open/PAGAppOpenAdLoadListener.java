package com.bytedance.sdk.openadsdk.api.open;

/** Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): answers an app-open ad load. */
public interface PAGAppOpenAdLoadListener {
    void onAdLoaded(PAGAppOpenAd ad);

    void onError(int code, String message);
}
