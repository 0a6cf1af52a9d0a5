package event;

/** A document was saved from a screen (source) to path. */
public final class FileSavedEvent {
    public final String source;
    public final String path;
    public final boolean saved;

    public FileSavedEvent(String source, String path, boolean saved) {
        this.source = source;
        this.path = path;
        this.saved = saved;
    }
}
