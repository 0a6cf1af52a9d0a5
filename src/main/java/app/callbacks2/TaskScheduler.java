/*
 * Runs queued PriorityTask items one at a time on a shared single-thread executor, in the order
 * set by TaskComparator. toggleRunning either starts the drain loop or stops it. The running flag
 * is volatile so that the loop, on the executor thread, sees a stop request. When the queue is
 * empty, the loop parks on queueLock until notified.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

public final class TaskScheduler {
    public volatile boolean running = false, busy = false;
    public final static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final PriorityBlockingQueue<PriorityTask> taskQueue =
            new PriorityBlockingQueue<>(10, new TaskComparator(0));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final static Object queueLock = new Object();

    private void drainQueue() {
        while (running) {
            // poll does not block; an empty queue returns null, which leads to the wait below.
            Runnable task = (Runnable) taskQueue.poll();
            if (task != null) {
                task.run();
                continue;
            }
            synchronized (queueLock) {
                try {
                    // The loop re-checks running after every wake-up, so a notifyAll from
                    // toggleRunning lets it exit.
                    queueLock.wait();
                } catch (InterruptedException e) {
                    // woken up: check the queue again
                }
            }
        }
    }

    public final void toggleRunning() {
        if (!busy && running) {
            running = false;
            // Notifying under the lock wakes a loop parked in wait, so it sees running=false and
            // returns.
            synchronized (queueLock) {
                queueLock.notifyAll();
            }
            // Because the executor has one thread, this TaskRunner starts only after drainQueue
            // has returned.
            backgroundExecutor.execute(new TaskRunner(this, 4));
        } else {
            // A start request is ignored while busy is set.
            if (busy) return;
            running = true;
            busy = true;
            backgroundExecutor.execute(this::drainQueue);
        }
    }
}
