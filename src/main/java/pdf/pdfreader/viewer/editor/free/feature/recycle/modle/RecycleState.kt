/*
 * Mutable holder of progress and outcome flags and counters for a recycle-bin operation; it has no
 * logic, so callers set and read every field.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.modle

class RecycleState {
    var data: Any? = null
    var running: Boolean = false
    var ready: Boolean = false
    var succeeded: Boolean = false
    var error: Exception? = null
    var total: Int = 0
    var done: Int = 0
    var failed: Int = 0
    var cancelled: Boolean = false
    var paused: Boolean = false
    var retries: Int = 0
    var hasMore: Boolean = false
    var items: ArrayList<*>? = null
    @JvmField
    var deleted: Boolean = false
    @JvmField
    var aborted: Boolean = false
    @JvmField
    var completed: Boolean = false
    @JvmField
    var needsSplash: Boolean = false
    var binPathMissing: Boolean = false
    @JvmField
    var failedCount: Int = 0
    @JvmField
    var totalCount: Int = 0
    /** Items of a batch that went into the recycle bin (not deleted for good). */
    @JvmField
    var recycledCount: Int = 0
}
