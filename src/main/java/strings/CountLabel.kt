package strings

/** Event values that carry a count: the label, the separator and the count, as in "home_2". */
object CountLabel {
    @JvmStatic
    fun withCount(count: Int, label: String?, separator: String): String = (label ?: "") + separator + count
}
