package kotlin.collections;

/**
 * The program's hidden-string helper. Strings stay as the code gives them: nothing is decoded.
 */
public final class i_2 {
    private i_2() {
    }

    /** Returns the text it is given, undecoded; the key is not used. */
    public static String k(String text, String key) {
        return text;
    }
}
