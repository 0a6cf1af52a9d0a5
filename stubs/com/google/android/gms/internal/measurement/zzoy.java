/*
 * Stand-in for Google Analytics for Firebase (the measurement SDK) internals, kept under the
 * shrunk names the program calls. The analytics service is not rebuilt: these hand out the
 * flags' plain defaults (0) so that the suppliers that read them run.
 */
package com.google.android.gms.internal.measurement;

public final class zzoy {
    public static long zzC() {
        return 0L;
    }

    public static long zzD() {
        return 0L;
    }

    public static long zzH() {
        return 0L;
    }

    public static long zzM() {
        return 0L;
    }

    public static long zzR() {
        return 0L;
    }

    public static long zzV() {
        return 0L;
    }

    public static long zzd() {
        return 0L;
    }

    public static long zzO() {
        return 0L;
    }

    public static long zzt() {
        return 0L;
    }

    public static long zzau() {
        return 0L;
    }

    public static long zzz() {
        return 0L;
    }

    public static long zzb() {
        return 0L;
    }

    public static long zzr() {
        return 0L;
    }

    public static long zzK() {
        return 0L;
    }

    public static long zzE() {
        return 0L;
    }

    public static long zzm() {
        return 0L;
    }

    public static long zzac() {
        return 0L;
    }

    public static long zzX() {
        return 0L;
    }

    public static long zzn() {
        return 0L;
    }

    public static long zzS() {
        return 0L;
    }

    public static long zzy() {
        return 0L;
    }

    public static long zzG() {
        return 0L;
    }

    public static long zzq() {
        return 0L;
    }

    public static long zzj() {
        return 0L;
    }

    public static long zzc() {
        return 0L;
    }

    private zzoy() {
    }
}
