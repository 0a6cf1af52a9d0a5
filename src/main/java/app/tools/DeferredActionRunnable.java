/*
 * A deferred runnable that does nothing once the reader's view is inactive. Kind 0 calls
 * onContextAvailable, and only when l() also returns non-null. Every other kind calls
 * refreshViewState.
 */
package app.tools;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final DefaultTextProvider reader;

    public DeferredActionRunnable(DefaultTextProvider reader, int kind) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public final void run() {
        DefaultTextProvider reader = this.reader;
        switch (kind) {
            case 0:
                {
                    // Both conditions are checked when the runnable runs, not when it is posted,
                    // so a view torn down in the meantime is left alone.
                    if (reader.isViewActive() && reader.l() != null) {
                        reader.onContextAvailable();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    if (reader.isViewActive()) {
                        reader.refreshViewState();
                        return;
                    }
                    return;
                }
            // This matches kind 1: any kind other than 0 ends in refreshViewState.
            default:
                {
                    if (reader.isViewActive()) {
                        reader.refreshViewState();
                        return;
                    }
                    return;
                }
        }
    }
}
