/*
 * Carries three values whose roles depend on the interface method called: the owner, fragment and
 * target for a, or the completion source, flag and cancellation source for then.
 */
package app.callbacks

import androidx.fragment.app.l
import androidx.lifecycle.p_2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.util.concurrent.atomic.AtomicBoolean

import v3.f_2

/**
 * Shared callback holding three values whose meaning depends on the interface method that is called.
 */
class TaskResultHandler(val first: Any, val second: Any, val third: Any)
    : w3.a_2, Continuation<Any?, Any?> {

    /**
     * The owner's m runs only when isValid is true.
     */
    override fun a(isValid: Boolean) {
        val owner = first as f_2
        val fragment = second as l
        val target = third as p_2
        if (isValid) {
            owner.m(fragment, target)
        }
    }

    /**
     * Copies the task outcome into the completion source; trySet leaves an already set source
     * unchanged. A task with neither result nor exception flips the flag, so the first such task
     * only sets it and the second cancels the token source. The completed null task is returned on
     * every branch.
     */
    override fun then(task: Task<Any?>): Any? {
        val x = task
        val s = first as TaskCompletionSource<Any?>
        when {
            x.isSuccessful -> s.trySetResult(x.result)
            x.exception != null -> s.trySetException(x.exception!!)
            (second as AtomicBoolean).getAndSet(true) ->
                (third as CancellationTokenSource).cancel()
        }
        return Tasks.forResult(null)
    }
}
