/*
 * A single shared object receives banner ad callbacks and relays each one to a listener that
 * callers register in its list.
 */
package pdf.pdfreader.viewer.editor.free.fnbridge.impl

import homebanner.NativeHomeBannerApi

object NativeHomeBannerApiImpl : NativeHomeBannerApi {
    /**
     * Callers add listeners here; while the list is empty, every callback does nothing.
     */
    val listeners by lazy {
        ArrayList<NativeHomeBannerApi>()
    }

    // Each callback goes only to the first registered listener.
    override fun onAdLoaded() {
        listeners.firstOrNull()?.onAdLoaded()
    }

    override fun onAdClicked() {
        listeners.firstOrNull()?.onAdClicked()
    }

    override fun onAdClosed() {
        listeners.firstOrNull()?.onAdClosed()
    }

    override fun onAdFailed() {
        listeners.firstOrNull()?.onAdFailed()
    }
}
