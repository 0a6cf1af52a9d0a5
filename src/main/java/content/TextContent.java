package content;

/** The text frame of a text shape; dropped with its shape. */
public class TextContent {
    public void dispose() {
        // It holds no resources of its own.
    }
}
