package app.callbacks

/**
 * The reader side of FillFormDialog: it receives the text to put into a form field. On confirm the
 * dialog hands the typed text; when it is dismissed without confirming while editing a field that
 * already had text (a positive time), the original text goes back unchanged.
 */
interface InsertCallback {
    /** The screen that opened the dialog. */
    val host: Any?

    fun onInsert(id: Int, type: Int, time: Long, text: String, changed: Boolean)
}
