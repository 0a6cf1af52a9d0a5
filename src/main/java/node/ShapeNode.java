package node;

/** A child entry of a container shape (ContainerShape.addChild). */
public class ShapeNode {
}
