package pdf.pdfreader.viewer.editor.free.observer

import java.util.concurrent.ConcurrentHashMap

// Last time each path was handled, used to skip repeated events for the same path.
internal object EventTimeCache {
    val eventTimes     = ConcurrentHashMap<String, Long>()
    /**
     * Time of the last prune; restarted whenever the cache is found empty.
     */
    var lastPruneTime  = 0L
}
