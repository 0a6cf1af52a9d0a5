package lib.zj.office.java.awt;

/** Stand-in for the office library's copy of java.awt.Rectangle: a position and a size. */
public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "Rectangle[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
    }
}
