package remoteconfig

/**
 * Remote settings of the PDF-to-image previews (picture and long picture): how their option box starts, for users without
 * ([defaultMode]) and with ([rewardMode]) the reward mode: 1 checked, 2 unchecked, anything else
 * (0 when never fetched) the screen's own default.
 */
object AdConfig {
    const val KEY_DEFAULT_MODE = "pdf2img_option_mode"
    const val KEY_REWARD_MODE = "pdf2img_option_reward_mode"

    val defaultMode: Int
        get() = mode(KEY_DEFAULT_MODE)

    val rewardMode: Int
        get() = mode(KEY_REWARD_MODE)

    private fun mode(key: String): Int = RemoteConfigStore.getString(key, "").trim().toIntOrNull() ?: 0
}
