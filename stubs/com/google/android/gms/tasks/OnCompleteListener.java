package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCompleteListener: told when a task completes. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
