package textbody;

/** The laid-out text of a shape's text body; released when the shape is disposed. */
public class TextLayout {
    public void release() {
        // It holds no resources of its own.
    }
}
