/*
 * Queues page-range load requests and passes them one at a time to a PageLoadScheduler. Requests
 * wait in pending. dispatch starts the first request that is neither in flight nor touching a
 * loaded page, and records its "start-end" key in inFlightKeys. cancelRange drops overlapping
 * in-flight keys and dispatches again. clear empties pending and queuedKeys under the pending
 * lock.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import lib.zj.pdfeditor.multi_preview.PageLoadScheduler
import java.util.ArrayDeque

class PageRangeQueue {
    init {
        kotlin.collections.i_2.k("KGEhZzBSAXFCZRR0Y3VTdWU=", "H3zOUdEU")
    }

    val loader = PageLoadScheduler()
    val pending = ArrayDeque<RangeRequest>()
    val queuedKeys = LinkedHashSet<String>()
    val inFlightKeys = LinkedHashSet<String>()

    data class RangeRequest(val start: Int, val end: Int)

    fun cancelRange(start: Int, end: Int) {
        var removed = false
        // Keys are parsed back from the key() format, and malformed keys are skipped.
        val removeKeys = inFlightKeys.filter { k ->
            val p = k.split('-')
            if (p.size != 2) return@filter false
            val s = p[0].toIntOrNull() ?: return@filter false
            val e = p[1].toIntOrNull() ?: return@filter false
            // Overlap test: with "3-6" in flight, cancelRange(5, 9) matches because 6 >= 5 and 3
            // <= 9.
            e >= start && s <= end
        }
        for (k in removeKeys) if (inFlightKeys.remove(k)) removed = true
        // Requests still waiting in pending are untouched, and dispatch runs only when something
        // was removed.
        if (removed) dispatch()
    }

    fun clear() {
        synchronized(pending) {
            if (pending.isNotEmpty()) pending.clear()
            if (queuedKeys.isNotEmpty()) queuedKeys.clear()
            kotlin.collections.i_2.k("eGUDcS1lLWVUYz9lFXIg", "YNVjlSIr")
        }
    }

    fun dispatch() {
        // Since the loop needs inFlightKeys to be empty, each call starts at most one range.
        while (inFlightKeys.size < 1) {
            val req = synchronized(pending) {
                var i = 0
                // Each entry is visited once. Blocked ones go back to the tail, so pending.size
                // holds steady. For example, in [A blocked, B free], A moves behind B and B is
                // returned.
                while (i < pending.size) {
                    val r = pending.pollFirst() ?: break
                    val key = key(r.start, r.end)
                    val blocked = inFlightKeys.contains(key) || run {
                        var p = r.start
                        while (p <= r.end) { if (loader.isLoaded(p)) return@run true; p++ }
                        false
                    }
                    if (blocked) { pending.addLast(r); i++ } else { queuedKeys.remove(key); return@synchronized r }
                }
                null
            } ?: return
            inFlightKeys.add(key(req.start, req.end))
            loader.requestRange(req.start, req.end)
        }
    }

    /**
     * For example, key(3, 6) gives "3-6".
     */
    companion object { @JvmStatic fun key(start: Int, end: Int) = "$start-$end" }
}
