package app.ui

/** One date format offered by the fill-form dialog: its id (kept as the last choice) and its text. */
data class FormatOption(val id: Int, val title: String)
