/*
 * Holds one text style's fields; the constructor sets only the name, flags and size, leaving the
 * rest at their defaults.
 */
package app.reader;

public final class TextStyle {
    public boolean bold;
    public int colorIndex;
    public String fontName;
    public double fontSize;
    public int flags;
    public boolean italic;
    public int underline;
    public boolean strikethrough;
    public byte alignment;

    public TextStyle() {
    }

    public TextStyle(String name, int flags, int size) {
        // A null name becomes "Default"; the int size is stored as a double.
        if (name != null) {
            this.fontName = name;
        } else {
            this.fontName = "Default";
        }
        // only the two lowest bits are valid flags
        if ((flags & ~3) != 0) {
            // For example flags 5 reset to 0, while 3 is kept.
            this.flags = 0;
        } else {
            this.flags = flags;
        }
        this.fontSize = size;
    }
}
