package B0;

/** The program's own string joins placed under this shrunk name. */
public final class f_2 {
    private f_2() {
    }

    /** The value's text followed by [suffix], e.g. a size in megabytes and its unit. */
    public static String d(Object value, String suffix) {
        return value + suffix;
    }

    /**
     * [text] between two hidden strings, each given with its key: the prefix, [text], then the
     * suffix, each hidden string as given (see kotlin.collections.i_2.k).
     */
    public static String h(String prefix, String prefixKey, String text, String suffix, String suffixKey) {
        return kotlin.collections.i_2.k(prefix, prefixKey) + text + kotlin.collections.i_2.k(suffix, suffixKey);
    }
}
