/*
 * Contract for handing an ad loader, task record and ad task to processing.
 */
package app.dispatch5;

import app.tasks.AdTask;
import app.transport.AdTaskRecord;
import app.transport.BaseAdLoader;

public interface Dispatcher {
    void dispatch(BaseAdLoader adLoader, AdTaskRecord activityTask, AdTask task);
}
