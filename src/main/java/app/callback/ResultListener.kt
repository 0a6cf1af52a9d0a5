package app.callback

/**
 * Told the page mode picked in the view-mode sheet (SortDialog): 0, ReaderSettings.MODE_SINGLE or
 * ReaderSettings.MODE_DOUBLE; only a change is told.
 */
fun interface ResultListener {
    fun onSwitchResult(mode: Int)
}
