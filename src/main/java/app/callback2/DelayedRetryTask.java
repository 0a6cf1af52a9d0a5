/*
 * Deferred step that, when the registry runs it, reports its job key to the scheduler core's
 * status listener with the stored attempt raised by one, so attempt 2 is reported as 3.
 */
package app.callback2;

import app.scheduling.jobs.JobContextImpl;

public final class DelayedRetryTask implements showPreviewGuide.Registry.Step {
    public final SchedulerCore core;
    public final JobContextImpl key;
    public final int attempt;

    public DelayedRetryTask(SchedulerCore schedulerCore, JobContextImpl key, int attempt) {
        this.core = schedulerCore;
        this.key = key;
        this.attempt = attempt;
    }

    @Override // showPreviewGuide.Registry.Step
    public final Object execute() {
        this.core.listener.onStatusChanged(this.key, this.attempt + 1);
        return null;
    }
}
