package listener

/** A listener told of a scroll's vertical offset (the test paywall's ScrollStartListener). */
interface ScrollListener {
    fun onScrolled(yOffset: Int)
}
