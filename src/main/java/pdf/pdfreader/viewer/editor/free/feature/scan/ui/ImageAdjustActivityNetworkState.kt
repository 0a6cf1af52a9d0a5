/*
 * Shows the banner ad whenever the app-wide network state reports a usable network and no banner
 * is loaded yet.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.banner.AdManager
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType

internal suspend fun ImageAdjustActivity.collectNetworkState() {
    ReaderPdfApplication.instance.networkState.collect {
        // Emissions equal to NETWORK_NULL are ignored, and each other emission retries the check.
        if (it != NetworkType.NETWORK_NULL) {
            if (!AdManager.isLoaded()) {
                AdManager.showBanner(this, binding.adContainer)
            }
        }
    }
}
