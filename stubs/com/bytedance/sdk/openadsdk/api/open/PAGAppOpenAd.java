package com.bytedance.sdk.openadsdk.api.open;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): an app-open ad. There is no
 * ad SDK, so none is ever loaded.
 */
public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;

    private PAGAppOpenAd() {
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }
}
