package numeric

/** This value held within [min]..[max] (the nearer bound when outside). */
fun Int.clamp(min: Int, max: Int): Int = if (this < min) min else if (this > max) max else this
