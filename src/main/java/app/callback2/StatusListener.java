/*
 * Callback the scheduler steps use to report a job key with a count, plus a second form that also
 * carries a boolean flag.
 */
package app.callback2;

import app.scheduling.jobs.JobContext;

public interface StatusListener {
    void onStatusChanged(JobContext key, int diff);

    void onStatusChangedWithFlag(JobContext key, int newRetries, boolean flag);
}
