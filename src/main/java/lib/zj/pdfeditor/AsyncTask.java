package lib.zj.pdfeditor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Work done on an executor whose result is handed back on the main thread: doInBackground runs
 * there, then onPostExecute here, unless the task was cancelled first.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** Stops the result from being delivered; a running wait is interrupted when asked. */
    public final boolean cancel(boolean interrupt) {
        cancelled = true;
        Thread thread = worker;
        if (interrupt && thread != null) {
            thread.interrupt();
        }
        return true;
    }

    private volatile Thread worker;

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                worker = Thread.currentThread();
                final Result result;
                try {
                    result = doInBackground(params);
                } finally {
                    worker = null;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }
}
