/*
 * Three-argument callback that ignores its arguments. It clears the field that updater h manages
 * on the stored object, then calls e(null) on it and returns the Unit value. The field is set to
 * null before e is called.
 */
package app.sync;

import functions.TriFunction;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Clears the owner of the mutex and unlocks it. */
public final class MutexCancelHandler implements TriFunction {
    public final kotlinx.coroutines.sync.a_2 mutex;
    public final kotlinx.coroutines.sync.a_2.a_3 waiter;

    public MutexCancelHandler(kotlinx.coroutines.sync.a_2 mutex, kotlinx.coroutines.sync.a_2.a_3 waiter) {
        this.mutex = mutex;
        this.waiter = waiter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AtomicReferenceFieldUpdater ownerUpdater = kotlinx.coroutines.sync.a_2.h;
        // getClass only throws if waiter is null, and its result is unused.
        this.waiter.getClass();
        ownerUpdater.set(this.mutex, null);
        this.mutex.e(null);
        return lang.UnitValue.INSTANCE;
    }
}
