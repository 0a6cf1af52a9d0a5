package app.ui

/**
 * Told when AppChooserSheet closes on a pick: the position of the default-app type chosen through
 * its dialog, or -1 when the user was sent to the system's default-app settings.
 */
fun interface AppSelectListener {
    fun onAppSelected(index: Int)
}
