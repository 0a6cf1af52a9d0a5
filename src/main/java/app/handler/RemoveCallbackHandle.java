/*
 * Cancels a pending callback: dispose removes the stored runnable from the owner's handler, so it
 * does not run if it has not run yet.
 */
package app.handler;

import kotlinx.coroutines.A0_2;
import kotlinx.coroutines.DisposableHandle;

public final class RemoveCallbackHandle implements DisposableHandle {

    public final HandlerHolder owner;
    public final A0_2 callback;

    public RemoveCallbackHandle(HandlerHolder holder, A0_2 scheduledRunnable) {
        this.owner = holder;
        this.callback = scheduledRunnable;
    }

    @Override
    public final void dispose() {
        HandlerHolder holder = this.owner;
        holder.handler.removeCallbacks(this.callback);
    }
}
