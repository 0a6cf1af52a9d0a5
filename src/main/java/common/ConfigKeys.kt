package common

/** The remote configuration of the translate feature's switch, as stored in the settings file. */
object ConfigKeys {
    /** "1" turns the feature on, any other stored value off; when nothing is stored the country decides. */
    @JvmField val overrideKey = "translate_switch"

    /** Country codes (as l0_2.j gives them) where the feature is on when no override is stored. */
    @JvmField val defaultEnabledSet: List<String> = emptyList()
}
