package store

/** The files waiting to be shared once the share limit allows it. */
object PendingShareStore {
    class Holder {
        @Volatile
        private var value: Any? = null

        fun update(newValue: Any?) {
            value = newValue
        }

        fun current(): Any? = value
    }

    @JvmField
    val pendingFiles = Holder()

    /** The same store, for readers. */
    @JvmField
    val pendingFilesView = pendingFiles
}
