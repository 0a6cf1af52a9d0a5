package event;

/** The home page entered or left selection mode on a tab and list mode. */
public final class SelectionChangedEvent {
    public final boolean selecting;
    public final int pageMode;
    public final String tabKey;
    public final boolean hasFiles;

    public SelectionChangedEvent(boolean selecting, int pageMode, String tabKey, boolean hasFiles) {
        this.selecting = selecting;
        this.pageMode = pageMode;
        this.tabKey = tabKey;
        this.hasFiles = hasFiles;
    }
}
