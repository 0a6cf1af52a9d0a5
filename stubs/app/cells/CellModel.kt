package app.cells

/**
 * Stand-in for a library's cell merged into app.banner.AppUtils by R8 (README, Stand-ins): its kind,
 * its level, and the level ranges that its selection picks from.
 */
class CellModel(val kind: Int, val level: Int, val selection: Selection?, private val ranges: List<Range>) {
    fun rangeAt(index: Int): Range = ranges[index]

    class Selection(private val index: Int) {
        fun current(): Int = index
    }

    class Range(val start: Int, val end: Int)
}
