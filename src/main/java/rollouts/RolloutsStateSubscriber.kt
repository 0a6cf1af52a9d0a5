package rollouts

import app.dispatch3.ItemBuffer
import app.dispatch3.RolloutAssignment
import app.dispatch3.RolloutRecord
import app.dispatch3.SessionLogStore
import app.dispatch3.TaskRunner
import android.util.Log
import interop.RolloutsState
import interop.RolloutsStateCallback

/**
 * [RolloutsStateCallback] for [RolloutsState] changes: each rollout entry
 * becomes a [RolloutRecord]. When the [ItemBuffer] accepts the new list, its
 * records are handed to the background executor.
 */
class RolloutsStateSubscriber(
    val store: SessionLogStore,
) : RolloutsStateCallback {
    override fun onRolloutsStateChanged(state: RolloutsState) {
        val records =
            state.rolloutAssignments.map { entry ->
                // Parameter values are capped at 256 characters.
                val value = entry.parameterValue
                RolloutAssignment(
                    entry.rolloutId,
                    entry.parameterKey,
                    if (value.length > 256) value.substring(0, 256) else value,
                    entry.variantId,
                    entry.templateVersion,
                )
            }
        synchronized(store.itemBuffer) {
            if (store.itemBuffer.update(records)) {
                val rolloutRecords = store.itemBuffer.snapshot()
                store.backgroundExecutor.worker.submit(TaskRunner(0, store, rolloutRecords))
            }
        }
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }
}
