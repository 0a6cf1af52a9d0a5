package app.airesult

import app.actions.ChatSession
import functions.Callback

/**
 * The chat send queue's worker, run on AppUtils' executor by SendQueueOps.enqueue (kind 0): while
 * no other run is busy it tells the listener that sending starts, hands the queued sessions (all of
 * them in group mode, else the latest) to [loaded], and tells the listener that sending finished.
 */
class SendTask(
    private val showAgain: Boolean?,
    private val isGroupMode: Boolean,
    private val loaded: Callback?,
    private val resetStatus: Boolean,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind != 0 || SendQueue.isBusy) return
        SendQueue.isBusy = true
        try {
            SendQueue.SendQueueOps.notifyStatus(resetStatus, true)
            val batch: List<ChatSession> = synchronized(SendQueue.items) {
                if (isGroupMode) ArrayList(SendQueue.items) else listOfNotNull(SendQueue.items.lastOrNull())
            }
            loaded?.invoke(ArrayList(batch))
            SendQueue.SendQueueOps.notifyStatus(showAgain, false)
        } finally {
            SendQueue.isBusy = false
            SendQueue.SendQueueOps.notifyFinished()
        }
    }
}
