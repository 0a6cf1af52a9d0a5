package time

/** The wall clock, in milliseconds. */
interface Clock {
    fun currentTimeMillis(): Long
}
