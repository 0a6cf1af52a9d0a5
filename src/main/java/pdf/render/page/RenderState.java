/*
 * Mutable per-page rendering state with public fields and a few accessors; no setter checks index,
 * count or angle ranges.
 */
package pdf.render.page;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class RenderState {

    public int pageIndex;
    public int pageCount;
    public Float scale;

    public boolean selected;

    public int angle;

    /**
     * Zoom starts at 0, while scale, pageWidth, label, bitmap and bounds stay null until assigned.
     */
    public Integer zoom = 0;

    public String label;
    public Integer pageWidth;

    public Bitmap bitmap;
    public RectF bounds;

    public final int getPageCount() {
        return pageCount;
    }

    public final void setPageIndex(int i) {
        this.pageIndex = i;
    }

    public final int getAngle() {
        return angle;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final RectF getBounds() {
        return bounds;
    }
    public final boolean isSelected() {
        return selected;
    }
}
