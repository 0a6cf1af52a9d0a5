package textbody;

/** The text of a shape, with its layout once laid out. */
public class TextBody {
    public TextLayout layout;
}
