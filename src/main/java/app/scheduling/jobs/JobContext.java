package app.scheduling.jobs;

/**
 * The context of a scheduled job, as app.callback2.StatusListener hands it to its listener. The
 * scheduler that makes one (SchedulerCore and JobContextImpl) is not in the first commit, and no
 * caller reads a member of it.
 */
public interface JobContext {
}
