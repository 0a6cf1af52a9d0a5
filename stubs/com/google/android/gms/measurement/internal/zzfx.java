/*
 * Stand-in for Google Analytics for Firebase (the measurement SDK) internals, kept under the
 * shrunk names the program calls. The analytics service is not rebuilt: these hand out the
 * flags' plain defaults (0) so that the suppliers that read them run.
 */
package com.google.android.gms.measurement.internal;

public final class zzfx {
    /** The flag set; reading it loads the class as the callers expect. */
    public static final Object a = new Object();

    private zzfx() {
    }
}
