package app.ads4

/**
 * No need to inherit if you don't use it
 *
 * 无需继承无使用
 */
abstract class AdCallbackAdapter : InterstitialAdManager.AdEventListener {


    final override fun onAdOpened() {
    }

    final override fun onAdLoaded() {
    }

    final override fun onAdResult(success: Boolean) {
    }

    final override fun onAdFailed() {
    }
}
