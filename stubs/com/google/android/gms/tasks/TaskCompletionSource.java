package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' TaskCompletionSource (not on the registry): makes a Task
 * that the owner completes later, with a result or an exception.
 */
public class TaskCompletionSource<TResult> {
    private final Pending<TResult> task = new Pending<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        synchronized (task) {
            if (task.complete) return false;
            task.result = result;
            task.complete = true;
            task.notifyAll();
            return true;
        }
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception exception) {
        synchronized (task) {
            if (task.complete) return false;
            task.exception = exception;
            task.complete = true;
            task.notifyAll();
            return true;
        }
    }

    private static final class Pending<TResult> extends Task<TResult> {
        boolean complete;
        TResult result;
        Exception exception;

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }
    }
}
