package kotlin.collections;

/** The hidden-string helper under another name: it returns the text it is given, undecoded. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String text, String key) {
        return i_2.k(text, key);
    }
}
