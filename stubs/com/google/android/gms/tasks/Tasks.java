package com.google.android.gms.tasks;

/** Stand-in for Google Play services' Tasks: tasks that are complete from the start. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null, false);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Done<>(null, exception, false);
    }

    public static <TResult> Task<TResult> forCanceled() {
        return new Done<>(null, null, true);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;
        private final boolean canceled;

        Done(TResult result, Exception exception, boolean canceled) {
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null && !canceled;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public TResult getResult() {
            if (canceled) throw new IllegalStateException("Task is canceled");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
