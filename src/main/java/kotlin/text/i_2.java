package kotlin.text;

/** A stand-in whose h gives the text it is handed, and the empty text for null. */
public final class i_2 {
    private i_2() {
    }

    /** The text of a label as given; none gives the empty text. */
    public static String h(String text) {
        return text == null ? "" : text;
    }
}
