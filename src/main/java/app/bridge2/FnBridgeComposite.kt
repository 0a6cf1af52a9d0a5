package app.bridge2

import app.ads4.RegionalInterstitialLoader
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.fnbridge.FnBridge

/**
 * 组合多个 fnbridge：
 *   - 调用 loadAd 时，依次调用所有 fnbridge 的 loadAd
 *   - 调用 showAd 时，使用第一个 fnbridge；没有 fnbridge 时通过 RegionalInterstitialLoader 请求广告
 */
object FnBridgeComposite : FnBridge {

    private val bridges: java.util.ArrayList<FnBridge>
            by lazy { java.util.ArrayList<FnBridge>() } // app.async.ValueProvider kind 5, copied

    override fun loadAd() {
        for (b in bridges) {
            b.loadAd()
        }
    }

    override fun showAd() {
        val bridge = bridges.firstOrNull()
        if (bridge != null) {
            bridge.showAd()
        } else {
            ReaderPdfApplication.currentActivity()
                ?.let { act ->
                    RegionalInterstitialLoader
                        .getInstance()
                        .requestAd(act, null)
                }
        }
    }
}
