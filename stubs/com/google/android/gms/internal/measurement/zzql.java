/*
 * Stand-in for Google Analytics for Firebase (the measurement SDK) internals, kept under the
 * shrunk names the program calls. The analytics service is not rebuilt: these hand out the
 * flags' plain defaults (0) so that the suppliers that read them run.
 */
package com.google.android.gms.internal.measurement;

public final class zzql {
    public static long zzi() {
        return 0L;
    }

    public static long zzf() {
        return 0L;
    }

    private zzql() {
    }
}
