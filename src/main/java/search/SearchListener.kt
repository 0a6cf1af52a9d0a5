package search

/** Told when an office search has run past its delay (true) and when it has ended (false). */
interface SearchListener {
    fun onSearching(searching: Boolean)
}
