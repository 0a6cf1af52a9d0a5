package app.util2

/** Marks that the settings screen asked for the home screen to be rebuilt after a theme change. */
object RestartManager {
    @JvmField
    var restartPending: Boolean = false
}
