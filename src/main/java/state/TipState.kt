package state

/** The home tip: whether it shows (the tab has files to tell of), and how many files. */
data class TipState(@JvmField val visible: Boolean, @JvmField val count: Int)
