package paint;

/** The ink the next stroke is drawn with: colour and width in screen pixels. */
public final class PaintSettings {
    public static final class Holder {
        public static final PaintSettings INSTANCE = new PaintSettings();
    }

    public int color = 0xFFFE0000;
    public int width = 7;
}
