package search

/** What one office search answers to: whether the text was found (OfficeSearchTask.search). */
interface SearchParams {
    fun onSearchResult(found: Boolean)
}
