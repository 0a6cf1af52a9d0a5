package app.font.keys;

/**
 * One document entry changed: the source key of the list that sent it, the entry's id and its new
 * value. The home list (HomeStateObserver) and the old search screen (OldSearchResultObserver)
 * take it up.
 */
public final class EntryChangeEvent {
    public final String source;
    public final long id;
    public final String value;

    public EntryChangeEvent(String source, long id, String value) {
        this.source = source;
        this.id = id;
        this.value = value;
    }
}
