/*
 * A styled shape that can wrap a SubGroupShape. Its bounds come from the inner shape when there is
 * one and from its own field otherwise, and dispose() releases only the inner shape.
 */
package shapes;

import lib.zj.office.java.awt.Rectangle;

public class WrapperShape extends StyledShape {
    public SubGroupShape innerShape;

    @Override
    public void dispose() {
        if (this.innerShape != null) {
            this.innerShape.dispose();
        }
    }

    @Override
    public final Rectangle getBounds() {
        return this.innerShape != null ? this.innerShape.bounds : this.bounds;
    }

    @Override
    public short getType() {
        return 2;
    }
}
