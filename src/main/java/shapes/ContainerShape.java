/*
 * A line shape that also collects ShapeNode children in insertion order; it keeps duplicates and
 * nulls.
 */
package shapes;

import node.ShapeNode;

import java.util.ArrayList;

public class ContainerShape extends LineShape {
    public final ArrayList children = new ArrayList();

    public final void addChild(ShapeNode shapeNode) {
        this.children.add(shapeNode);
    }
}
