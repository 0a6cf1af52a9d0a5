/*
 * Holds per-session log state: two LogQueue instances that differ only in buffer capacity, an item
 * buffer, a marked user id and a ReportStore built over the given FileStore. LogQueue.append
 * writes into its current buffer under the queue's lock and marks that buffer as changed. It then
 * hands a flush task to backgroundExecutor unless another task is already pending.
 */
package app.dispatch3;

import app.ui.ActionRunnable;

import persistence.FileStore;

import com.google.firebase.crashlytics.internal.concurrency.a_2;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionLogStore {

    public final ReportStore reportStore;

    public final LogQueue largeQueue = new LogQueue(true);
    public final LogQueue smallQueue = new LogQueue(false);
    public final ItemBuffer itemBuffer = new ItemBuffer();
    /**
     * Starts as a null id with its mark false.
     */
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);

    /**
     * Not final; TaskRunner case 0 reads it when the write runs, so entries go under whatever id
     * is current at that moment.
     */
    public String sessionId;
    public final a_2 backgroundExecutor;

    public SessionLogStore(String sessionId, FileStore fileStore, a_2 executor) {
        this.sessionId = sessionId;
        this.reportStore = new ReportStore(fileStore);
        this.backgroundExecutor = executor;
    }

    public final class LogQueue {
        public final boolean bounded;
        public final AtomicMarkableReference<LogBuffer> buffer;
        public final AtomicReference<Runnable> pendingTask;

        public LogQueue(boolean bounded) {
            this.pendingTask = new AtomicReference<>(null);
            this.bounded = bounded;
            // The capacity is 8192 when bounded is true (largeQueue) and 1024 otherwise
            // (smallQueue); the mark starts false and only append sets it.
            AtomicMarkableReference<LogBuffer> atomicMarkableReference = new AtomicMarkableReference<>(new LogBuffer(bounded ? 8192 : 1024), false);
            this.buffer = atomicMarkableReference;
        }

        public final boolean append(String data, String msg) {
            LogBuffer current;
            synchronized (this) {
                current = this.buffer.getReference();
                // A rejected put returns false without setting the mark or scheduling any task.
                if (!current.put(data, msg)) {
                    return false;
                }
                AtomicMarkableReference<LogBuffer> atomicMarkableReference = this.buffer;
                // Keeps the same buffer but sets its mark to true; this happens inside the lock,
                // so it cannot interleave with another append's put.
                atomicMarkableReference.set(atomicMarkableReference.getReference(), true);
            }

            ActionRunnable flushTask = new ActionRunnable(this, 1);

            // Only one flush task is queued at a time; if another is already pending, it will pick up this change.
            while (!this.pendingTask.compareAndSet(null, flushTask)) {
                // If the CAS failed but get() now reads null, the loop retries the CAS instead of
                // returning.
                if (this.pendingTask.get() != null) {
                    return true;
                }
            }

            SessionLogStore.this.backgroundExecutor.b.a(flushTask);
            return true;
        }
    }
}
