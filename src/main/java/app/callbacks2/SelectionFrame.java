/*
 * Holds the hit-test and geometry state for dragging a rectangular selection box with eight
 * handles. A caller first calls updateHandleHits with the touch point and the current border; this
 * builds square handle zones at the corners and edge midpoints and records which ones the point
 * falls in. resizeBox then reads those flags to turn a drag offset into a new activeRect, either
 * resizing from a corner with a fixed aspect ratio, moving a single edge, or translating the whole
 * box. clearSelection wipes the flags and rects, and SelectionFrameHolder exposes one shared
 * instance.
 */
package app.callbacks2;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class SelectionFrame {
    /**
     * Output of resizeBox; it is rewritten in place, so callers holding the reference see every
     * update.
     */
    public final RectF activeRect;

    /**
     * Set by updateHandleHits; several can be true at once when the box is small enough for its
     * handle zones to overlap.
     */
    public boolean hitTopLeft, hitTopCenter, hitTopRight, hitRightCenter,
            hitBottomRight, hitBottomCenter, hitBottomLeft, hitLeftCenter, hitAny;

    /**
     * Scratch results of the corner resize, meaningful only within the resizeBox call that
     * computed them.
     */
    public float boxHeight, boxWidth;

    public final RectF topLeftRect, topCenterRect, topRightRect, rightCenterRect,
            bottomRightRect, bottomCenterRect, bottomLeftRect, leftCenterRect;
    public final float[] cornerPoints;
    public final Matrix matrix;

    /**
     * Every result is originalRect plus the offset, so dx and dy are measured from that same start
     * box rather than accumulated per move. widthLimit is the minimum for both width and height;
     * widthCap and heightCap are maximums, and a value of 0 or less turns a cap off.
     */
    public final void resizeBox(
            float dx,
            float dy,
            RectF originalRect,
            float widthLimit,
            float widthCap,
            float heightCap
    ) {
        // Corner handles resize while keeping the aspect ratio of the original rect.
        if (hitTopLeft || hitTopRight || hitBottomRight || hitBottomLeft) {
            // Signs are flipped so that a positive dx or dy always grows the box: dragging the
            // top-left corner left by 10 (dx=-10) adds 10 to the width.
            if (hitTopLeft) {
                dx = -dx;
                dy = -dy;
            } else if (hitTopRight) {
                dy = -dy;
            } else if (hitBottomRight) {
            } else if (hitBottomLeft) {
                dx = -dx;
            }
            float aspectRatio = originalRect.width() / originalRect.height();
            boxWidth = originalRect.width() + dx;
            boxHeight = originalRect.height() + dy;
            // The ratio is kept by letting the relatively larger dimension win. Example: 100x50
            // (ratio 2) with dx=20 and dy=5 gives 120x55; 120/55≈2.18 > 2, so the height becomes
            // 60, giving 120x60.
            if (boxWidth / boxHeight > aspectRatio) {
                boxHeight = boxWidth / aspectRatio;
            } else {
                boxWidth = boxHeight * aspectRatio;
            }
            // Width is clamped first, and each clamp recomputes the height from the ratio.
            if (boxWidth < widthLimit) {
                boxWidth = widthLimit;
                boxHeight = boxWidth / aspectRatio;
            } else {
                if (widthCap > 0 && boxWidth > widthCap) {
                    boxWidth = widthCap;
                    boxHeight = boxWidth / aspectRatio;
                }
            }
            // The height clamp runs last, so when both sets of limits cannot hold at once, the
            // height bounds win and the width follows from the ratio.
            if (boxHeight < widthLimit) {
                boxHeight = widthLimit;
                boxWidth = boxHeight * aspectRatio;
            } else {
                if (heightCap > 0 && boxHeight > heightCap) {
                    boxHeight = heightCap;
                    boxWidth = boxHeight * aspectRatio;
                }
            }
        }

        final RectF rectF = activeRect;
        // Edge handles are tested before corners, so if a small box makes an edge zone and a
        // corner zone hit together, the edge branch is taken.
        if (hitLeftCenter) {
            rectF.set(originalRect.left + dx, originalRect.top, originalRect.right, originalRect.bottom);
            if (rectF.width() < widthLimit) {
                // Below the minimum, the dragged edge is pushed back while the opposite edge stays
                // put: with left=200, right=300, dx=80 and widthLimit=40, the width would be 20,
                // so left becomes 260.
                rectF.left = rectF.right - widthLimit;
            } else {
                if (widthCap > 0 && rectF.width() > widthCap) {
                    rectF.left = rectF.right - widthCap;
                }
            }
        } else if (hitRightCenter) {
            rectF.set(originalRect.left, originalRect.top, originalRect.right + dx, originalRect.bottom);
            if (rectF.width() < widthLimit) {
                rectF.right = rectF.left + widthLimit;
            } else {
                if (widthCap > 0 && rectF.width() > widthCap) {
                    rectF.right = rectF.left + widthCap;
                }
            }
        } else if (hitTopCenter) {
            rectF.set(originalRect.left, originalRect.top + dy, originalRect.right, originalRect.bottom);
            if (rectF.height() < widthLimit) {
                rectF.top = rectF.bottom - widthLimit;
            } else {
                if (heightCap > 0 && rectF.height() > heightCap) {
                    rectF.top = rectF.bottom - heightCap;
                }
            }
        } else if (hitBottomCenter) {
            rectF.set(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom + dy);
            if (rectF.height() < widthLimit) {
                rectF.bottom = rectF.top + widthLimit;
            } else {
                if (heightCap > 0 && rectF.height() > heightCap) {
                    rectF.bottom = rectF.top + heightCap;
                }
            }

        } else if (hitTopLeft) {
            // Each corner case anchors the opposite corner of originalRect and extends by boxWidth
            // and boxHeight toward the dragged corner.
            rectF.set(
                    originalRect.right - boxWidth,
                    originalRect.bottom - boxHeight,
                    originalRect.right,
                    originalRect.bottom);
        } else if (hitTopRight) {
            rectF.set(
                    originalRect.left,
                    originalRect.bottom - boxHeight,
                    originalRect.left + boxWidth,
                    originalRect.bottom);
        } else if (hitBottomRight) {
            rectF.set(
                    originalRect.left,
                    originalRect.top,
                    originalRect.left + boxWidth,
                    originalRect.top + boxHeight);
        } else if (hitBottomLeft) {
            rectF.set(
                    originalRect.right - boxWidth,
                    originalRect.top,
                    originalRect.right,
                    originalRect.top + boxHeight);
        } else {
            // Reached when no handle flag is set, including a touch inside the box body, and
            // translates the whole rect.
            rectF.set(
                    originalRect.left + dx,
                    originalRect.top + dy,
                    originalRect.right + dx,
                    originalRect.bottom + dy);
            // The clamps keep originalRect's size and slide the rect back inside the bounds; for
            // example, width 100 with left at -15 becomes 0..100.
            if (rectF.left < 0){
                rectF.left = 0;
                rectF.right = originalRect.width();
            }
            if (rectF.top < 0){
                rectF.top = 0;
                rectF.bottom = originalRect.height();
            }
            // Here the caps act as the right and bottom boundary, not as a size.
            if (widthCap > 0 && rectF.right > widthCap){
                rectF.right = widthCap;
                rectF.left = widthCap - originalRect.width();
            }
            if (heightCap > 0 && rectF.bottom > heightCap){
                rectF.bottom = heightCap;
                rectF.top = heightCap - originalRect.height();
            }
        }
    }

    /**
     * Holder-class idiom: the JVM builds instance when SelectionFrameHolder is first used, and
     * class initialization guarantees a single construction.
     */
    public static final class SelectionFrameHolder {
        public final static SelectionFrame instance = new SelectionFrame();
    }

    public final void updateHandleHits(
            float x,
            float y,
            RectF borderRect,
            float strokeWidth) {

        // The handle half-size is three stroke widths, shrunk to a quarter of the box dimension
        // when the box is smaller than four of them. Example: strokeWidth=4 gives 12, but a
        // 40-wide box is under 48, so paddingX becomes 10 and neighbouring zones on that axis just
        // touch instead of overlapping.
        float paddingX = strokeWidth * 3;
        if (borderRect.width() < paddingX * 4) {
            paddingX = borderRect.width() / 4;
        }
        // Computed separately so a flat, wide box gets small vertical zones but full-size
        // horizontal ones.
        float paddingY = strokeWidth * 3;
        if (borderRect.height() < paddingY * 4) {
            paddingY = borderRect.height() / 4;
        }
        topLeftRect.set(
                borderRect.left - paddingX,
                borderRect.top - paddingY,
                borderRect.left + paddingX,
                borderRect.top + paddingY);
        topCenterRect.set(
                borderRect.centerX() - paddingX,
                borderRect.top - paddingY,
                borderRect.centerX() + paddingX,
                borderRect.top + paddingY);
        topRightRect.set(
                borderRect.right - paddingX,
                borderRect.top - paddingY,
                borderRect.right + paddingX,
                borderRect.top + paddingY);
        rightCenterRect.set(
                borderRect.right - paddingX,
                borderRect.centerY() - paddingY,
                borderRect.right + paddingX,
                borderRect.centerY() + paddingY);
        bottomRightRect.set(
                borderRect.right - paddingX,
                borderRect.bottom - paddingY,
                borderRect.right + paddingX,
                borderRect.bottom + paddingY);
        bottomCenterRect.set(
                borderRect.centerX() - paddingX,
                borderRect.bottom - paddingY,
                borderRect.centerX() + paddingX,
                borderRect.bottom + paddingY);
        bottomLeftRect.set(
                borderRect.left - paddingX,
                borderRect.bottom - paddingY,
                borderRect.left + paddingX,
                borderRect.bottom + paddingY);
        leftCenterRect.set(
                borderRect.left - paddingX,
                borderRect.centerY() - paddingY,
                borderRect.left + paddingX,
                borderRect.centerY() + paddingY);
        // RectF.contains counts left and top as inside but right and bottom as outside, so a point
        // exactly on a shared zone edge belongs to only one of the touching zones.
        hitTopLeft = topLeftRect.contains(x, y);
        hitTopCenter = topCenterRect.contains(x, y);
        hitTopRight = topRightRect.contains(x, y);
        hitRightCenter = rightCenterRect.contains(x, y);
        hitBottomRight = bottomRightRect.contains(x, y);
        hitBottomCenter = bottomCenterRect.contains(x, y);
        hitBottomLeft = bottomLeftRect.contains(x, y);
        hitLeftCenter = leftCenterRect.contains(x, y);
        // Also true for a touch anywhere inside the border, so callers can tell whether the touch
        // belongs to this box at all, body included.
        hitAny =
                borderRect.contains(x, y)
                        || hitTopLeft
                        || hitTopCenter
                        || hitTopRight
                        || hitRightCenter
                        || hitBottomRight
                        || hitBottomCenter
                        || hitBottomLeft
                        || hitLeftCenter;
    }

    /**
     * Resets every flag and empties activeRect and all handle zones, so the next drag starts from
     * a blank state.
     */
    public final void clearSelection() {
        hitLeftCenter = false;
        hitBottomLeft = false;
        hitBottomCenter = false;
        hitBottomRight = false;
        hitRightCenter = false;
        hitTopRight = false;
        hitTopCenter = false;
        hitTopLeft = false;
        hitAny = false;
        activeRect.setEmpty();
        topLeftRect.setEmpty();
        topCenterRect.setEmpty();
        topRightRect.setEmpty();
        rightCenterRect.setEmpty();
        bottomRightRect.setEmpty();
        bottomCenterRect.setEmpty();
        bottomLeftRect.setEmpty();
        leftCenterRect.setEmpty();
    }

    public SelectionFrame(){
        activeRect = new RectF();
        topLeftRect = new RectF();
        topCenterRect = new RectF();
        topRightRect = new RectF();
        rightCenterRect = new RectF();
        bottomRightRect = new RectF();
        bottomCenterRect = new RectF();
        bottomLeftRect = new RectF();
        leftCenterRect = new RectF();
        cornerPoints = new float[8 * 4];
        matrix = new Matrix();
    }

}
