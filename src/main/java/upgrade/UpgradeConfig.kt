package upgrade

/**
 * The update settings: [upgradeOpenSetting] is (key, on) for the settings' "check for updates"
 * row; while it is on, a tap there checks for an update.
 */
data class UpgradeConfig(
    val upgradeOpenSetting: Pair<String, Boolean> = "upgrade_open_setting" to true,
)
