package app.font.keys;

/**
 * One colour of the reader's colour lists (adapter.ColorAdapter, adapter.SignColorAdapter): its
 * value, and its type; black and white swatches get their own stroke and tint.
 */
public final class ColorEntry {
    public final int color;
    public final Type type;

    public ColorEntry(int color, Type type) {
        this.color = color;
        this.type = type;
    }

    public enum Type {
        Normal,
        Black,
        White
    }
}
