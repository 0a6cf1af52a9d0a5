package kotlin.text;

/** The program's text helpers that R8 placed beside the Kotlin text functions. */
public final class i_2 {
    private i_2() {
    }

    /** The text of a label as given; none gives the empty text. */
    public static String h(String text) {
        return text == null ? "" : text;
    }
}
