package app.events

/** Asks the home screen to open the file at [path]; [source] names the screen that asks. */
class OpenFileEvent(@JvmField val source: String?, @JvmField val path: String?)
