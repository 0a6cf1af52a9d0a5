package tracking

/** Labels of the shortcut events: a standard (non-pinned) result. */
object EventType {
    const val STANDARD = "standard"
}
