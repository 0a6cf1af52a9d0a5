package lib.zj.pdfeditor;

import android.graphics.RectF;

import java.util.HashMap;

/**
 * An annotation of a page: its box in page coordinates, its type, its index among the page's
 * annotations, and the named values that fill-and-sign items carry.
 */
public class Annotation extends RectF {
    public enum Type {
        TEXT, LINK, FREETEXT, LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, HIGHLIGHT, UNDERLINE, SQUIGGLY,
        STRIKEOUT, STAMP, CARET, INK, POPUP, FILEATTACHMENT, SOUND, MOVIE, WIDGET, SCREEN, PRINTERMARK,
        TRAPNET, WATERMARK, A3D, UNKNOWN
    }

    public final Type type;
    private final int formIndex;
    private final HashMap<String, Number> data = new HashMap<>();

    public Annotation(float left, float top, float right, float bottom, int type, int formIndex) {
        super(left, top, right, bottom);
        this.type = type < 0 || type >= Type.values().length ? Type.UNKNOWN : Type.values()[type];
        this.formIndex = formIndex;
    }

    public int getFormIndex() {
        return formIndex;
    }

    public void putData(String key, Number value) {
        data.put(key, value);
    }

    public int getIntData(String key) {
        Number value = data.get(key);
        return value == null ? 0 : value.intValue();
    }

    public float getFloatData(String key) {
        Number value = data.get(key);
        return value == null ? 0f : value.floatValue();
    }
}
