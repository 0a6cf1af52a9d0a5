package ui

/** Part of the office stand-in: text search in the shown document (OfficeController.Finder). */
interface FindHelper {
    /** Finds [text] from the current page on; true when found. */
    fun find(text: String): Boolean

    fun findForward(): Boolean

    fun findBackward(): Boolean

    fun cancel()

    fun reset()
}
