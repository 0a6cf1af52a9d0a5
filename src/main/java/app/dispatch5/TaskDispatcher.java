/*
 * Dispatches ad work asynchronously: dispatch wraps the loader, task record and ad task in a
 * runnable with mode 0 and hands it to the executor, returning at once. The listener and record
 * store fields are read by callbacks that hold this dispatcher, such as MessagingCallback.execute.
 */
package app.dispatch5;

import app.callback2.StatusListener;
import app.request.GlideRequestBuilder;
import app.storage.RecordStore;
import app.tasks.AdTask;
import app.transport.AdTaskRecord;
import app.transport.BaseAdLoader;
import app.transport.TaskRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import showPreviewGuide.SyncGuard;

public final class TaskDispatcher implements Dispatcher {
    public static final Logger LOGGER = Logger.getLogger(TaskRuntime.class.getName());
    public final Executor executor;
    public final GlideRequestBuilder registry;
    public final StatusListener store;
    public final RecordStore eventStore;
    public final SyncGuard statsStore;

    public TaskDispatcher(Executor executor, GlideRequestBuilder registry, StatusListener store, RecordStore eventStore, SyncGuard statsStore) {
        this.executor = executor;
        this.registry = registry;
        this.store = store;
        this.eventStore = eventStore;
        this.statsStore = statsStore;
    }

    @Override
    public final void dispatch(BaseAdLoader adLoader, AdTaskRecord activityTask, AdTask adTask) {
        // The runnable receives this dispatcher so the work can reach its stores; argument order
        // is dispatcher, loader, ad task, record.
        TaskRunnable runnable = new TaskRunnable(0, (Object) this, (Object) adLoader, (Object) adTask, (Object) activityTask);
        this.executor.execute(runnable);
    }

}
