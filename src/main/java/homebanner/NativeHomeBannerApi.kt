package homebanner

/** The home banner's ad events that the native side passes to the Flutter bridge. */
interface NativeHomeBannerApi {
    fun onAdLoaded()
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailed()
}
