/*
 * A group shape with an extra short flags field; its type stays 7.
 */
package shapes;

public final class SubGroupShape extends GroupShape {
    public short flags;
}
