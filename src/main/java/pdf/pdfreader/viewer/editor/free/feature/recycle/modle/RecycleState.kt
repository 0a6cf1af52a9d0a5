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
    var deleted: Boolean = false
    var aborted: Boolean = false
    var completed: Boolean = false
    var needsSplash: Boolean = false
    var binPathMissing: Boolean = false
    var failedCount: Int = 0
    var totalCount: Int = 0
}
