/*
 * Deferred step that records its job key in the scheduler core's event store at a time taken when
 * the step runs, not when it is built.
 */
package app.callback2;

import app.scheduling.jobs.JobContextImpl;

public final class DelayedWriteTask implements showPreviewGuide.Registry.Step {
    public final SchedulerCore core;
    public final JobContextImpl key;
    public final long delay;

    public DelayedWriteTask(SchedulerCore schedulerCore, JobContextImpl key, long delay) {
        this.core = schedulerCore;
        this.key = key;
        this.delay = delay;
    }

    @Override // showPreviewGuide.Registry.Step
    public final Object execute() {
        // The clock is read at execution, so now 1000 with delay 500 stores 1500 however long the
        // step waited in the registry.
        long time = this.core.clock.now() + this.delay;
        this.core.store.save(time, this.key);
        return null;
    }
}
