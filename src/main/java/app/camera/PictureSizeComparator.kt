package app.camera

/** Orders sizes with the largest area first; [area] reads a size's width × height. */
class PictureSizeComparator<T>(val area: (T) -> Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = area(b).compareTo(area(a))
}
