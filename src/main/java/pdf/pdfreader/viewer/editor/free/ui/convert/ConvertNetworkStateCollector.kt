/*
 * Watches network-state emissions for the convert screen. Once any state other than NETWORK_NULL
 * arrives, it asks the ad manager to show a banner in the activity's ad container.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import ads.banner.AdManager
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType
import kotlin.collections.i_2

class ConvertNetworkStateCollector(
        private val activity: ReaderImg2PDFConvertActivity
    ) : FlowCollector<NetworkType> {
        override suspend fun emit(value: NetworkType) {
            // On any state but NETWORK_NULL, a banner is requested only while
            // AdManager.isLoaded() returns false.
            if (value !== NetworkType.NETWORK_NULL) {
                if (!AdManager.isLoaded()) {
                    i_2.k("CmUMZD1yEW0TMgNEMkMqbiNlJHRzYzlpO2kjeRBuE3Qvbx9reHI9Yxt2NnJ5", "MW0v0XJB")
                    i_2.k("EW0MZz0yCEQyQzxuAmU3dBdhOG5Xcg==", "CUV6njSF")
                    // This can run on every such emission while nothing is loaded, so repeated
                    // network changes may request the banner again.
                    AdManager.showBanner(activity, activity.adContainer)
                }
            }
        }
    }
