package com.google.android.gms.tasks;

/** Stand-in for Google Play services' Continuation: work that follows a task. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
