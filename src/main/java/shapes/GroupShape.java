/*
 * Groups child shapes and reports type 7. getChildren() copies the list into a new array on each
 * call, so writing to that array leaves the group unchanged.
 */
package shapes;

import java.util.ArrayList;

public class GroupShape extends AbstractShape {
    public int maxIndex;
    public int minIndex;
    public final ArrayList children = new ArrayList();

    @Override
    public final short getType() {
        return 7;
    }

    public final void addChild(Shape shape) {
        this.children.add(shape);
    }

    public final Shape[] getChildren() {
        return (Shape[]) this.children.toArray(new Shape[this.children.size()]);
    }
}
