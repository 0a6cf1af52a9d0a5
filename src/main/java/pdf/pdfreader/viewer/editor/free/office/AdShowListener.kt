package pdf.pdfreader.viewer.editor.free.office

import app.ads4.InterstitialAdManager

/**
 * Hears the interstitial shown while a document opens (maybeShowInterstitial): whatever its
 * result, closed, failed or shown, the opening goes on once.
 */
class AdShowListener(val activity: OfficeReaderActivity) : InterstitialAdManager.AdEventListener {
    private var finished = false

    private fun finish() {
        if (finished) return
        finished = true
        activity.onAdFlowFinished()
    }

    override fun onAdLoaded() {}

    override fun onAdOpened() {}

    override fun onAdFailed() = finish()

    override fun onAdResult(b: Boolean) = finish()

    override fun close() = finish()
}
