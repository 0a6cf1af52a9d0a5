package common;

import kotlin.collections.i_2;

/** The hidden-string helper under another name: it returns the text it is given, undecoded. */
public final class Strings {
    private Strings() {
    }

    public static String decode(String text, String key) {
        return i_2.k(text, key);
    }
}
