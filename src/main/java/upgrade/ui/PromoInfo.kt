package upgrade.ui

/** What an update prompt reports about itself when it is shown: region, prompt type and update state. */
interface PromoInfo {
    fun getRegionCode(): String

    fun getType(): Int

    fun getStatus(): String
}
