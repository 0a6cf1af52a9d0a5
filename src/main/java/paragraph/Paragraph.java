package paragraph;

/** The paragraph style of a text shape (TextShape.textStyle). */
public class Paragraph {
}
