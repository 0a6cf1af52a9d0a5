package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * The picture of a selected item while it is dragged or resized: the rectangle it covers and
 * the bitmaps drawn in its place until the page is rendered again.
 */
public final class SelectionSnapshot {
    public final RectF bounds = new RectF();
    public Bitmap bitmap;
    public Bitmap overlay;
    public Bitmap previewBitmap;
    public boolean visible;

    public SelectionSnapshot(RectF rect) {
        bounds.set(rect);
    }

    public final void set(RectF rect) {
        bounds.set(rect);
    }
}
