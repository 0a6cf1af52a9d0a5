package setting

/** The level (0 to 5) chosen on the office reader's level control, while [enabled]. */
class LevelSetting {
    var enabled = false
    var level = 0

    fun getLabel(): String = if (level in LABELS.indices) LABELS[level] else ""

    object Holder {
        @JvmField
        val INSTANCE = LevelSetting()
    }

    companion object {
        @JvmField
        val LABELS = arrayOf("0", "1", "2", "3", "4", "5")
    }
}
