/*
 * Keeps one process-wide list of ChatSession entries keyed by uuid and reports changes to a single
 * listener stored untyped. enqueue moves a session to the end of the list, while addOrReplace
 * keeps an existing entry's position. Sending is handed to an executor as a SendTask. The static
 * notify and send helpers update the list and tell the listener.
 */
package app.airesult

import functions.Callback
import app.actions.ChatSession
import app.ads2.AppUtils

object SendQueue {

    /**
     * Cast to SendQueueListener at every notification. A null value silences notifications, and
     * any other type throws on first use.
     */
    var listener: Any? = null
    val items = ArrayList<ChatSession>()
    var isBusy = false

    /** Queues [session] for sending, in place of an earlier copy with the same uuid. */
    fun enqueue(session: ChatSession) {
        // Every earlier entry with the same uuid is dropped, so the new session lands at the end:
        // with [a, b, c] and a b' sharing b's uuid, the list becomes [a, c, b'].
        items.removeAll { it.uuid == session.uuid }
        items.add(session)
        (listener as SendQueueOps.SendQueueListener?)?.onAdded(session)
    }

    /** Starts the worker on the queued sessions. */
    fun sendNext() {
        // Uses the defaults: group mode off, status reset on and no completion callback.
        SendQueueOps.enqueue()
    }

    object SendQueueOps {
        fun enqueue(
            isGroupMode: Boolean = false,
            resetStatus: Boolean = true,
            showAgalin: Boolean? = false,
            loaded: Callback? = null
        ) {
            // The SendTask runs on the shared executor, not the caller's thread, so enqueue
            // returns before any sending happens.
            AppUtils.getExecutor().execute(
                SendTask(
                    showAgalin,
                    isGroupMode,
                    loaded,
                    resetStatus,
                    0
                )
            )
        }

        @JvmStatic
        fun notifyStatus(resetStatus: Boolean?, sent: Boolean?) {
            (listener as SendQueueListener?)?.onStatusChanged(resetStatus, sent)
        }

        @JvmStatic
        fun notifyFinished() {
            (listener as SendQueueListener?)?.onFinished()
        }

        @JvmStatic
        fun sendWithFlag(data: ChatSession, sent: Boolean?) {
            // The list is updated before the listener is told, and a null flag is reported as
            // false.
            addOrReplace(data)
            (listener as SendQueueListener?)?.onDataSent(data, sent == true)
        }

        fun sendData(item: ChatSession) {
            sendWithFlag(item, false)
        }

        fun sendPair(sendInfo: ChatSession, second: ChatSession) {
            // Both entries are stored before the single pair notification.
            addOrReplace(sendInfo)
            addOrReplace(second)
            (listener as SendQueueListener?)?.onPairSent(sendInfo, second)
        }

        @JvmStatic
        fun remove(item: ChatSession) {
            // Removes the first equal element. The listener is told even if nothing was removed.
            items.remove(item)
            (listener as SendQueueListener?)?.onRemoved(item)
        }

        fun clearAll() {
            // Empties the list without calling any listener method.
            items.clear()
        }

        // Replaces the entry with the same uuid or appends; an empty list takes it as its first entry.
        @JvmStatic
        fun addOrReplace(data: ChatSession) {
            // Unlike enqueue, only the first uuid match is replaced, and it keeps its position.
            // The empty-list branch and the no-match branch both append.
            if (items.isNotEmpty()) {
                var idx = -1
                for (i in items.indices) {
                    if (items[i].uuid == data.uuid) {
                        idx = i
                        break
                    }
                }
                if (idx != -1) {
                    items[idx] = data
                } else {
                    items.add(data)
                }
            } else {
                items.add(data)
            }
        }

        interface SendQueueListener {
            fun onDataSent(data: ChatSession, resetStatus: Boolean)
            fun onAdded(data: ChatSession)
            fun onRemoved(item: ChatSession)
            fun onReset()
            fun onPairSent(sendInfo: ChatSession, second: ChatSession)
            fun onCleared()
            fun onStatusChanged(sent: Boolean?, isSending: Boolean?)
            fun onError(code: Int, msg: String)
            fun onCancelled()
            fun onFinished()
            fun onProgress(pct: Int)
        }
    }
}
