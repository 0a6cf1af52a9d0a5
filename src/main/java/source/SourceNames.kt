package source

/** The names that screens report their launch source under. */
object SourceNames {
    /** The event name of a launch [source]: the source's own name; none when the screen was opened without one. */
    fun eventNameOf(source: String?): String? = source?.takeIf { it.isNotBlank() }
}
