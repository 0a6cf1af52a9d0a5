package ads

// Stand-in: the ad settings of the ad service (not rebuilt). It keeps the switch that the app turns
// off before it leaves for another app (sharing); no ad is shown here, so nothing reads it.

class AdSettings {
    var showNavigateTopBannerAds = true

    companion object {
        private val instance = AdSettings()

        @JvmStatic
        fun getInstance(): AdSettings = instance
    }
}
