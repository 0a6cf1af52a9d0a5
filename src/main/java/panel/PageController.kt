package panel

/** The page control of the office reader's panel: it knows the document's page count. */
class PageController {
    var pageCount = 0
        private set

    fun setPageCount(count: Int) {
        pageCount = count
    }
}
