package common

/** The current time, in milliseconds, where the checks read it. */
object Timestamps {
    @JvmStatic
    val value: Long
        get() = System.currentTimeMillis()
}
