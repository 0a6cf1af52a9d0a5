/*
 * Adds style fields to a container shape; the non-zero defaults are order -1, dashLength 3,
 * strokeWidth 10 and enabled true.
 */
package shapes;

public class StyledShape extends ContainerShape {
    public byte flip;
    public boolean enabled = true;
    public int order = -1;
    public short dashLength = 3;
    public byte cap = 0;
    public byte fillStyle;
    public byte opacity = 0;
    public byte borderStyle;
    public byte strokeWidth = 10;
    public int zoom;
    public int offsetX;
}
