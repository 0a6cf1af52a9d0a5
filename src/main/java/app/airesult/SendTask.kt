package app.airesult

import functions.Callback

/**
 * The chat send queue's worker, run on AppUtils' executor by SendQueueOps.enqueue (kind 0): while
 * no other run is busy it tells the listener that sending starts, hands [loaded] the answer's lock
 * flag ([showAgain], AIResultData.isEmptyAnswer at the answer's callers: each reads it as a Boolean,
 * keeps it as the session's flag and types a locked answer only up to 140 letters), and tells the
 * listener that sending finished.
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
            // The callers read a Boolean: the answer's lock flag, as the answer gave it (null: unlocked).
            loaded?.invoke(showAgain == true)
            SendQueue.SendQueueOps.notifyStatus(resetStatus, false)
        } finally {
            SendQueue.isBusy = false
            SendQueue.SendQueueOps.notifyFinished()
        }
    }
}
