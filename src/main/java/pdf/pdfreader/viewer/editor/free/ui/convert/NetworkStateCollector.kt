/*
 * Loads a banner ad when a network becomes available and no banner is loaded yet. The load is
 * skipped while the activity suppresses banners.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import ads.banner.AdManager
import kotlin.collections.i_2
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType

class NetworkStateCollector(
    private val activity: ReaderImg2PDFChooseActivity
) : FlowCollector<NetworkType> {
    override suspend fun emit(value: NetworkType) {
        // NETWORK_NULL emissions are ignored, and every other network type counts as connected.
        if (value !== NetworkType.NETWORK_NULL) {
            if (!AdManager.isLoaded()) {
                i_2.k("CmUMZD1yEW0TMgNEMkMtbzpzM0FRdCR2DXQJIBllQHc3cgYgKmU7bwJlIXk=", "dpw49Dar")
                i_2.k("EW0MZz0yCEQyQzxuAmU3dBdhOG5Xcg==", "CUV6njSF")
                with(activity) {
                    if (!isBannerSuppressed()) {
                        // Banners are loaded only here, after both the connectivity check and the
                        // already-loaded check have passed.
                        AdManager.loadBanner(activity = this, container = adContainer)
                    }
                }
            }
        }
    }
}
