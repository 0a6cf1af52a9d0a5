/*
 * Bundles the executors other classes share for background work; PdfPreviewCache fills the static
 * instance under the shared lock the first time it is needed.
 */
package app.db2;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Holds the shared background executors
public final class AppExecutors {
    public static AppExecutors instance;
    public static final Object lock = new Object();

    public final ExecutorService diskIo;
    public final ExecutorService backgroundPool;

    public AppExecutors(ExecutorService diskIo, ExecutorService backgroundPool, MainThreadExecutor mainThread) {
        this.diskIo = diskIo;
        this.backgroundPool = backgroundPool;
    }

    public static final class MainThreadExecutor implements Executor {
        public Handler handler;
        @Override
        public final void execute(Runnable command) {
            // Runs the command on the thread that owns handler's looper, so handler must be set
            // before the first call.
            handler.post(command);
        }

    }
}
