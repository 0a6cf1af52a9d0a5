package link;

/** A hyperlink attached to a shape; AbstractShape.hasHyperlink tells whether one is set. */
public class Hyperlink {
}
