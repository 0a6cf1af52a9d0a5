package industries.deepthought.decode;

/**
 * Stand-in for the outside string-decoder library. It decodes nothing (the program's strings stay
 * as the code gives them); it is a Java class, always loaded, so {@link #a} and
 * {@link #isLoaded} are true.
 */
public final class Decoder {
    /** Whether the decoder is loaded. */
    public static final boolean a = true;
    public static final boolean isLoaded = a;

    private Decoder() {
    }
}
