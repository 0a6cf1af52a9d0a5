package app.ui.callbacks

/** Told each value a slider (PreviewSeekBar) takes, and whether the user's finger set it. */
fun interface ProgressChangeListener {
    fun onProgressChanged(progress: Int, isByUser: Boolean)
}
