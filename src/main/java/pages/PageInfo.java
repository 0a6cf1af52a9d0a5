package pages;

/**
 * One page's size: the page's own size (width, height), the scale that fits it to the list's
 * default width, and the size it is shown at (displayWidth, displayHeight).
 */
public final class PageInfo {
    public float width;
    public float height;
    public float scale = 1.0F;
    public float displayWidth;
    public float displayHeight;
}
