package app.callbacks2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lib.zj.pdfeditor.ReaderPDFCore;

/**
 * What the page editors (text, fill-form) share: the document core they edit, the page they work
 * on (requestId, -1 when reset), the edit mode, and one worker thread on which their tasks run
 * by priority. Results come back through handler on the main thread.
 */
public abstract class BaseEditorController {
    /** All editors share one worker, so the engine is never called from two threads at once. */
    private static final ThreadPoolExecutor WORKER = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(11, (a, b) -> Integer.compare(priorityOf(b), priorityOf(a))));

    public volatile ReaderPDFCore editor;
    public volatile int requestId = -1;
    public int mode;
    public int orientation;
    public volatile boolean busy;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private static int priorityOf(Runnable task) {
        return task instanceof PrioritizedRunnable ? ((PrioritizedRunnable) task).getPriority() : 0;
    }

    /** A task for a page below 0 (the requestId of a reset editor) has nothing to work on. */
    public static boolean isPageBusy(int page) {
        return page < 0;
    }

    /** Modes 3 and up put the form and shape editors under the touch (2 is text only). */
    public static boolean isBlockingMode(int editMode) {
        return editMode >= 3;
    }

    /** Fill-form items are loaded in the add-form modes 4 to 9. */
    public static boolean isModeSupported(int mode) {
        return mode >= 4 && mode <= 9;
    }

    public final void runTask(PrioritizedRunnable task) {
        WORKER.execute(task);
    }

    public abstract void onPageChanged(int page);
}
