package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services' Task (not on the registry): the result of work that may
 * still run. Only the members the program calls.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws when the task failed or is not complete. */
    public abstract TResult getResult();

    public abstract Exception getException();

    /** A task that runs continuation on the result once this one succeeds. */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        if (!isComplete()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (!isSuccessful()) {
            return isCanceled() ? Tasks.<TContinuationResult>forCanceled() : Tasks.<TContinuationResult>forException(getException());
        }
        try {
            return continuation.then(getResult());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
