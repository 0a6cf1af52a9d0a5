/*
 * A shape of type 8 holding other shapes; getShapes() returns a new array copy of the current
 * list.
 */
package shapes;

import java.util.ArrayList;

public final class ShapeCollection extends AbstractShape {
    public final ArrayList shapes = new ArrayList();

    @Override
    public final short getType() {
        return 8;
    }

    public final Shape[] getShapes() {
        return (Shape[]) this.shapes.toArray(new Shape[this.shapes.size()]);
    }
}
