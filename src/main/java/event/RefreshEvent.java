package event;

/** The file lists are to be read again; reload says whether the disk is scanned too. */
public final class RefreshEvent {
    public final boolean reload;

    public RefreshEvent(boolean reload) {
        this.reload = reload;
    }
}
