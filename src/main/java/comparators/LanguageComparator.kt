package comparators

/** Orders (code, shown name) pairs of languages: kind 1 by the shown name, any other kind by the code. */
class LanguageComparator(val kind: Int) : Comparator<Pair<String, String>> {
    override fun compare(o1: Pair<String, String>, o2: Pair<String, String>): Int =
        if (kind == 1) o1.second.compareTo(o2.second, ignoreCase = true) else o1.first.compareTo(o2.first)
}
