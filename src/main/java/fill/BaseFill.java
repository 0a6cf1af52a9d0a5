package fill;

/** The fill of a shape, as Shape.getFill hands it out. */
public class BaseFill {
}
