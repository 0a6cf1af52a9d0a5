/*
 * Mutable float rectangle that ActionHelper.computeRegionSize reuses for accumulated sizes.
 */
package app.render;

public final class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect() {}
}
