package utils

/** Suffix lookups of file names. */
object SuffixUtils {
    /** Whether [suffix] is one of [suffixes], letter case aside. */
    @JvmStatic
    fun isIn(suffix: String, suffixes: Array<String>): Boolean = suffixes.any { it.equals(suffix, ignoreCase = true) }
}
