package app.callbacks2;

/**
 * A task for an editor's worker. Of the queued tasks the one with the highest priority runs
 * first (a page load at 99 before the 90-94 block tasks, those before the 80 selection tasks).
 */
public abstract class PrioritizedRunnable implements Runnable {

    public abstract int getPriority();
}
