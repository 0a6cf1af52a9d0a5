package com.bytedance.sdk.openadsdk.api.open;

/** Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): what happens to a shown app-open ad. */
public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
