/*
 * Immutable value holding one shape action: its ids, the action, page index, shape type, position,
 * line width, stroke and rectangle height. Equality and hashing both go through the array built by
 * values(), so two instances match only when all ten values match in that fixed order.
 */
package lib.zj.pdfeditor.shape;

import java.io.Serializable;
import java.util.Arrays;

import records.ValueRecord;

public final class ShapeActionInfo extends ValueRecord implements Serializable {
    private final int annotId;
    private final long id;
    private final ShapeAction action;
    private final int pageIndex;
    private final ShapeType type;
    private final float lineWidth;
    private final float rectHeight;
    private final float stroke;
    private final float x;
    private final float y;

    /**
     * Parameter order differs from field order: id comes before annotId, and x and y come before
     * lineWidth, stroke and rectHeight, so callers must pass values in the order shown here.
     */
    public ShapeActionInfo(long id, int annotId, ShapeAction action, int pageIndex, ShapeType type, float x, float y, float lineWidth, float stroke, float rectHeight) {
        this.id = id;
        this.annotId = annotId;
        this.action = action;
        this.pageIndex = pageIndex;
        this.type = type;
        this.x = x;
        this.y = y;
        this.lineWidth = lineWidth;
        this.stroke = stroke;
        this.rectHeight = rectHeight;
    }

    /**
     * Boxes the fields in constructor order; equals and hashCode both depend on this array, so a
     * new field must be added here or it will not take part in either.
     */
    public final Object[] values() {
        return new Object[]{this.id, this.annotId, this.action, this.pageIndex, this.type, this.x, this.y, this.lineWidth, this.stroke, this.rectHeight};
    }

    public ShapeAction action() {
        return this.action;
    }

    public int annotId() {
        return this.annotId;
    }

    /**
     * Floats are compared as boxed Float values, so NaN equals NaN, while 0.0f and -0.0f count as
     * different.
     */
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null) {
            if (ShapeActionInfo.class == obj.getClass()) {
                equal = Arrays.equals(values(), ((ShapeActionInfo) obj).values());
            }
        }
        return equal;
    }

    /**
     * Stays consistent with equals because both read the same values() array; the class hash is
     * added on top of the array hash times 31.
     */
    public int hashCode() {
        return ShapeActionInfo.class.hashCode() + (Arrays.hashCode(values()) * 31);
    }

    public long id() {
        return this.id;
    }

    public float lineWidth() {
        return this.lineWidth;
    }

    public int pageIndex() {
        return this.pageIndex;
    }

    public float rectHeight() {
        return this.rectHeight;
    }

    public float stroke() {
        return this.stroke;
    }

    public String toString() {
        return "ShapeActionInfo{action=" + this.action + ", id=" + this.id + ", pageIndex=" + this.pageIndex + ", type=" + this.type + ", x=" + this.x + ", y=" + this.y + ", lineWidth=" + this.lineWidth + ", stroke=" + this.stroke + ", rectHeight=" + this.rectHeight + "}";
    }

    public ShapeType type() {
        return this.type;
    }

    public float x() {
        return this.x;
    }

    public float y() {
        return this.y;
    }
}
