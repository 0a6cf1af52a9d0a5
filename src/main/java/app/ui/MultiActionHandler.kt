package app.ui

/**
 * What a piece of work was started for: [owner] is the one it reports to (the storage watcher's
 * DirectoryWatcher reads it as the Context of the service that started the watch) and [kind]
 * names the work.
 */
class MultiActionHandler(@JvmField val owner: Any, @JvmField val kind: Int)
