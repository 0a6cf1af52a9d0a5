/*
 * Queues thumbnail requests by position and hands them to a ThumbnailRequester on a two-thread
 * executor shared by all loaders. enqueue records each request in cache and queue, ignoring
 * positions already present. It starts processNext only when cache was empty, and each processNext
 * call dispatches one entry. cancel drops pending work and blocks enqueue until setListener is
 * called again.
 */
package thumbnail

import android.widget.ImageView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ThumbnailLoader {

    val queue by lazy { LinkedBlockingQueue<Int>() }
    /**
     * Entries stay after dispatch and are removed only by cancel, so a position is accepted once
     * between cancels.
     */
    val cache by lazy { ConcurrentHashMap<Int, ThumbnailLoadParams>() }
    val cancelled by lazy { AtomicBoolean(false) }

    private var listener: ThumbnailRequester? = null

    fun enqueue(
        position: Int,
        reqWidth: Int,
        reqHeight: Int,
        imageView: ImageView?,
        callback: LoadListener,
        isRefresh: Boolean
    ) {
        if (cancelled.get()) {
            return
        }

        if (cache[position] != null) {
            // Already queued, just return
            return
        }

        val params = ThumbnailLoadParams(position, imageView, reqWidth, reqHeight, isRefresh, callback)

        val wasEmpty = cache.isEmpty()

        cache[position] = params
        queue.offer(position)
        if (wasEmpty) {
            // Only the first request after an empty cache starts processing here.
            executor.execute { processNext() }
        }
    }

    fun processNext() {
        if (cancelled.get()) return

        val position = queue.poll()
        if (position != null) {
            val item = cache[position]
            if (item != null) {
                // Marks the request as handed off; the entry stays in cache.
                item.cancel = true
                executor.execute {
                    // With no listener set, the request is dropped without a callback.
                    listener?.load(
                        item.position,
                        item.reqWidth, item.reqHeight, item.imageView, item.callback,
                        item.isRefresh
                    )
                }
            } else {
                // Skip entries that are no longer in the cache
                processNext()
            }
        }
    }

    fun setListener(listener: ThumbnailRequester?) {
        cancelled.set(false)
        this.listener = listener
    }

    fun cancel() {
        cancelled.set(true)
        cache.clear()
        queue.clear()
    }

    companion object {
        val executor by lazy { ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) }
    }
}
