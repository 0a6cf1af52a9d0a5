package app.ranges

import kotlin.random.Random

/** Bounds and random picks of number ranges. */
object RangeClamp {
    /** [value] brought into [min]..[max]. */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** [value] brought into [min]..[max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** [value], at most [max]. */
    @JvmStatic
    fun clamp(value: Float, max: Int): Float = value.coerceAtMost(max.toFloat())

    /** A number of [range] picked by [random]. */
    @JvmStatic
    fun randomIn(range: IntRange, random: Random): Int = range.random(random)
}
