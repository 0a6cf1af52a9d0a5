package event;

/** The document at path changed; from names the page that changed it. */
public final class PdfChangeStateEvent {
    public String path;
    public String from;
}
