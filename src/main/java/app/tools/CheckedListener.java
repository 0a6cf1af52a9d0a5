/*
 * A two-argument callback that ignores its boolean first argument and, when the second argument (a
 * string) is not null, logs a message and sends one event through AnalyticsTracker.
 */
package app.tools;

import analytics.AnalyticsTracker;
import app.pdfreader.bridge.ReaderListeners;

public final class CheckedListener implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Boolean)p0).booleanValue();
        String callingPkg = (String)p1;

        // A null string skips both analytics calls, but the callback still returns Unit, so the
        // Kotlin caller sees a normal completion.
        if (callingPkg != null ) {
            ReaderListeners.logMessage("LG8ZYWw=", "Fz5ANvMn", AnalyticsTracker.INSTANCE,
                    kotlin.collections.i_2.k("EWkAaAN0FnBFbwpvRmVpZD5uZQ==", "F7pcbI2u"));
            AnalyticsTracker.sendEvent(kotlin.collections.i_2.k("OWkOaDl0B3AGbz5vAGUaZDpuZQ==", "afaDBpE4"),
                    kotlin.collections.i_2.k("ImlVdw==", "8xxhK6EI"));
        }
        return kotlin.Unit.INSTANCE;
    }

}
