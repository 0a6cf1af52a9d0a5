package comparators

import app.imageconfig.ImageItem

/** Orders the pages of a scan by their place in it (kind 1, the adjust screen's written pages). */
class ItemComparator(val kind: Int) : Comparator<ImageItem> {
    override fun compare(a: ImageItem, b: ImageItem): Int = a.index.compareTo(b.index)
}
