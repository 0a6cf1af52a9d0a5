/*
 * A polyline that reports type 4 and can carry optional head and tail arrow heads, each created
 * only when first set.
 */
package shapes;

public class LineShape extends PolylineShape {
    public ArrowHead headArrow;
    public ArrowHead tailArrow;

    // Releases nothing: parent, fill and text are left untouched.
    @Override
    public void dispose() {
    }

    @Override
    public short getType() {
        return 4;
    }

    /**
     * The first call allocates an ArrowHead. Later calls overwrite that same object in place, so
     * any holder of the reference sees the new values.
     */
    public final void setTailArrow(byte type, int width, int length) {
        if (this.tailArrow == null) {
            this.tailArrow = new ArrowHead(type, width, length);
        } else {
            this.tailArrow.type = type;
            this.tailArrow.width = width;
            this.tailArrow.length = length;
        }
    }

    public final void setHeadArrow(byte type, int width, int length) {
        if (this.headArrow == null) {
            this.headArrow = new ArrowHead(type, width, length);
        } else {
            this.headArrow.type = type;
            this.headArrow.width = width;
            this.headArrow.length = length;
        }
    }

    public final boolean hasTailArrow() {
        return this.tailArrow != null;
    }

    public final boolean hasHeadArrow() {
        return this.headArrow != null;
    }
}
