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

    /**
     * Readies the decoder for the screen or module that [context] runs (the program calls it
     * once the decoder is loaded). This stand-in decodes nothing, so it has nothing to ready.
     */
    public static void initialize(android.content.Context context) {
    }
}
