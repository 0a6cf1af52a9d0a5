package core;

/** What the last attempt to open a document left: the error, or null after a good open. */
public final class CoreState {
    public static Throwable error;

    private CoreState() {
    }
}
