package fill;

/** A shape's fill style (set by Shape.setFill); dropped with its shape. */
public class Fill extends BaseFill {
    public void dispose() {
        // It holds no resources of its own.
    }
}
