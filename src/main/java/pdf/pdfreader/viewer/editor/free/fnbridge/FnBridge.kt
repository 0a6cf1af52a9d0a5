package pdf.pdfreader.viewer.editor.free.fnbridge

/**
 * An interstitial ad bridge of the shared modules: [loadAd] starts a load, [showAd] shows it.
 * FnBridgeComposite joins the registered bridges; AdLoadGate loads through it (type 2) or through
 * the AI subscription screen when that serves as one (type 3).
 */
interface FnBridge {
    fun loadAd()

    fun showAd()
}
