/*
 * Restores an activity's saved soft-input window mode from per-activity state held by one shared
 * instance. A restore looks up the activity's entry, cancels its pending restore callback on the
 * main-thread handler, reapplies the original mode and removes the entry.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.i_2

class SoftInputLocker {

    /**
     * Per-activity snapshot: restoreRunnable is the only mutable field, so a scheduled restore can
     * be attached after creation.
     */
    data class ActivityState(
        val originalMode: Int,
        val lockTime: Long,
        val lockReason: String,
        var restoreRunnable: Runnable? = null
    )

    /**
     * Keyed by the Activity object itself, so lookups go through its equals and hashCode.
     */
    private val states = ConcurrentHashMap<Activity, ActivityState>()
    private val handler = Handler(Looper.getMainLooper())

    fun restoreSoftInputMode(activity: Activity?): Boolean {
        if (activity == null) {
            i_2.k("KmUedDdyPVMbZidJGnAwdBhvMmUIICxjJ2k8aR95F2krIAN1NGw=", "SJk7fhlc")
            return false
        }

        activityKey(activity)

        val state = states[activity]
        if (state == null) {
            return false
        }

        return try {
            // Cancelling first stops a scheduled restore from running again after this manual
            // restore.
            state.restoreRunnable?.let {
                handler.removeCallbacks(it)
            }

            activity.window.setSoftInputMode(state.originalMode)

            states.remove(activity)

            System.currentTimeMillis()

            true
        } catch (e: Exception) {
            states.remove(activity)
            false
        }

    }

    companion object {

        init {
            i_2.k("B29WdBxuHHUVTQpkNU0UbjVnUHI=", "iuQFczCP")
        }

        fun getInstance(): SoftInputLocker {
            // Double-checked locking: the volatile field lets the unsynchronized read see a fully
            // built instance.
            return instance ?: synchronized(this) {
                instance ?: SoftInputLocker().also { instance = it }
            }
        }

        private fun activityKey(activity: Activity): String {
            return "${activity.javaClass.simpleName}@${Integer.toHexString(activity.hashCode())}"
        }

        @Volatile
        private var instance: SoftInputLocker? = null
    }
}
