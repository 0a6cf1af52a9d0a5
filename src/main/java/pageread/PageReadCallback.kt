package pageread

/**
 * Told as each page of a document is read for conversion; the answer says how to go on
 * (DocumentLoader.readPage: -1 cancelled, 0 or 2 last page, 1 next page).
 */
interface PageReadCallback {
    fun readPage(pageIndex: Int, pageData: PageState): Int

    /** The document being read: how many pages it has so far. */
    interface PageState {
        fun pageCount(): Int
    }
}
