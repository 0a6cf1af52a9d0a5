package app.ads

/** Told whether a banner's load result was kept by the ad state store (kind 0: the language page's banner); it logs the answer. */
class AdStateCallback(val kind: Int) : (Boolean) -> Unit {
    override fun invoke(stored: Boolean) {
        BannerAdManager.log("ad state $kind stored=$stored")
    }
}
