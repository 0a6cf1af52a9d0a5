/*
 * Assembles a SchedulerCore on every get call. Each call pulls a value from every injected
 * provider, takes the context from the component holder and creates two helper objects with fixed
 * selector arguments. Whether repeated calls share instances depends on the injected providers,
 * not on this class.
 */
package app.callback2;

import app.backend.BackendLookup;
import app.dispatch5.MultiTaskHolder;
import javax.inject.Provider;
import app.ordering.AppUtils;
import app.scheduling.store.EventStore;
import app.scheduling.store.StoreMonitor;
import scoped.provider.ComponentHolder;
import scoped.provider.ScopedProvider;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements ScopedProvider {
    public final ComponentHolder contextHolder;
    public final Provider<BackendLookup> backends;
    public final Provider<EventStore> store;
    public final MultiTaskHolder listener;
    public final Provider<Executor> executor;
    public final Provider<showPreviewGuide.Registry> registry;
    public final Provider<StoreMonitor> monitor;

    public SchedulerFactory(ComponentHolder componentHolder, Provider backends, Provider store, MultiTaskHolder listener, Provider executor, Provider registry, Provider monitor) {
        this.contextHolder = componentHolder;
        this.backends = backends;
        this.store = store;
        this.listener = listener;
        this.executor = executor;
        this.registry = registry;
        this.monitor = monitor;
    }

    @Override // scoped.provider.ScopedProvider
    public final Object get() {
        // The holder's target is cast to Context, so it must hold one when get runs.
        Context context = (Context) this.contextHolder.target;
        BackendLookup backendLookup = this.backends.get();
        EventStore eventStore = this.store.get();
        // The holder is read through its own get and cast, so it must yield a StatusListener or a
        // ClassCastException follows.
        StatusListener statusListener = (StatusListener) this.listener.get();
        Executor taskExecutor = this.executor.get();
        showPreviewGuide.Registry taskRegistry = this.registry.get();
        // Both helpers are new objects on every call, built with selector values 3 and 1.
        AppUtils ordering = new AppUtils(3);
        app.banner.AppUtils banner = new app.banner.AppUtils(1);
        StoreMonitor storeMonitor = this.monitor.get();
        // The arguments follow the order of the constructor call, so reordering the provider reads
        // above does not change the result, but the order of the arguments here does.
        return new SchedulerCore(context, backendLookup, eventStore, statusListener, taskExecutor, taskRegistry, ordering, banner, storeMonitor);
    }
}
