package listener

/** Told each time a count changes. */
interface CountListener {
    fun onCountChanged(count: Int)
}
