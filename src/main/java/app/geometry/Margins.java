/*
 * Margins is a mutable holder for four float edge offsets, all of which start at zero.
 */
package app.geometry;

public final class Margins
{
    public float bottom;
    public float left;
    public float right;
    public float top;

    public Margins()
    {
    }
}
