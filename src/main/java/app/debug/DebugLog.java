package app.debug;

import kotlin.collections.i_2;

import app.ads2.Logger2;

public final class DebugLog {

    public static final int LEVEL;

    /** The same level under the name the Kotlin callers read (DebugLog.level). */
    public static final int level = 0;

    static {
        LEVEL = 0;
        i_2.k("", "");
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag + " " + msg);
    }

    public static void log(String msg) {
        Logger2.log(msg);
    }
}
