/*
 * A shape of type 2 holding a point array and a count; closed defaults to true and points starts
 * null.
 */
package shapes;

public class PolylineShape extends AbstractShape {
    public boolean closed = true;
    public Float[] points;
    public int count;

    @Override
    public short getType() {
        return 2;
    }

    public PolylineShape() {
    }

    public PolylineShape(int count) {
        this.count = count;
    }
}
