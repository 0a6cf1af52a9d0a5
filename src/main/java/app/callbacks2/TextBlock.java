package app.callbacks2;

import android.graphics.RectF;

/**
 * One text block of a page as the editor selects it: its index on the page, the engine's block
 * id, the raw rectangle (originalBounds) and the one shown (bounds, widened to minWidth up to
 * maxWidth).
 */
public final class TextBlock {
    public final int index;
    public final int blockId;
    public final RectF originalBounds = new RectF();
    public final RectF bounds = new RectF();
    public float minWidth;
    public float maxWidth;
    public int currentAlignment;
    public boolean isLocked;
    public boolean flag;

    public TextBlock(int index, int blockId) {
        this.index = index;
        this.blockId = blockId;
    }
}
