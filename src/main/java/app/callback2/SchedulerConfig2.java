/*
 * Holds the executor, event store, status listener and step registry a scheduler needs, as final
 * references set once; ViewBinder's provider path builds it.
 */
package app.callback2;

import app.scheduling.store.EventStore;

import java.util.concurrent.Executor;

public final class SchedulerConfig2 {
    public final Executor executor;
    public final EventStore store;
    public final StatusListener listener;
    public final showPreviewGuide.Registry registry;

    public SchedulerConfig2(Executor executor, EventStore store, StatusListener listener, showPreviewGuide.Registry registry) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.registry = registry;
    }
}
