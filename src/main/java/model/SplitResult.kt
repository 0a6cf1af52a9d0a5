package model

/** One file that a split wrote: its path and the number of pages it holds. */
data class SplitResult(val path: String?, val pageCount: Int)
