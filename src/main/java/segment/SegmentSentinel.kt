package segment

/** Marks a slot that holds no segment. */
object SegmentSentinel {
    @JvmField
    val sentinel = Any()
}
