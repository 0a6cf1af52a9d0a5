/*
 * A horizontal line shape on a PDF page that can be drawn, selected, moved and resized from either
 * end. Its start and end points and selection bounds are stored in page units, with the editor
 * scale divided out. A drag in progress is held as a pending offsetX/offsetY and per-end
 * leftDelta/rightDelta, which draw, the hit tests and clampToPage add on top of the stored values.
 * Callers set these through setOffset or setHandleDelta, each of which clamps them to the page,
 * and then call commitOffset to fold them into the stored geometry.
 */
package app.dispatch;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.UUID;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.shape.ShapeType;

public final class LineShape implements Shape {
    public final PDFPageView page;
    public final RectF bounds;

    /**
     * Pending move of the whole line in page units; draw, the hit tests and clampToPage add it to
     * the stored points until commitOffset folds it in and resets it to zero.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Pending horizontal shift of only the left or only the right end, set by a handle drag; it
     * changes the length and never the y of either end.
     */
    public float leftDelta;
    public float rightDelta;
    public PointF start;
    public PointF end;
    public float lineWidth;
    public final int pageIndex;
    public long shapeId;
    public final boolean editable;
    /**
     * Square touch areas centred on the left and right edges of bounds; they are built in the
     * constructor and moved by commitOffset, while hitTestHandle works out handle positions on its
     * own.
     */
    public final RectF leftHandleRect;
    public final RectF rightHandleRect;

    public LineShape(int pageIndex, float anchorX, float anchorY, float length, float lineWidth, PDFPageView page, boolean editable) {
        super();
        this.bounds = new RectF();
        this.leftHandleRect = new RectF();
        this.rightHandleRect = new RectF();

        this.start = new PointF();
        this.end = new PointF();
        // The UUID's int hash is widened to long, so ids stay within the int range.
        long uuid = UUID.randomUUID().hashCode();
        this.shapeId = uuid;
        this.pageIndex = pageIndex;
        this.lineWidth = lineWidth;
        this.editable = editable;
        this.page = page;
        float scaleFinal = 1f;
        // Only editable lines divide the anchor by the editor page scale; with a scale of 2, an
        // anchor at (300, 200) becomes (150, 100) in page units.
        if(editable) {
            scaleFinal = page.getEditorPageScale();
        }

        float lineLength;
        // A length of zero or less falls back to the configured default, which is divided by the
        // scale, while a length given by the caller is used as is; the configured minimum is then
        // applied on top of either.
        if(length <= 0f) {
            lineLength = ConvertSettings.ChatRecord.INSTANCE.defaultLineLength / scaleFinal;
        }
        else {
            lineLength = length;
        }

        float final_line_length = Math.max(lineLength, ConvertSettings.ChatRecord.INSTANCE.minLineLength);
        anchorX /= scaleFinal;
        anchorY /= scaleFinal;
        // The line is centred on the anchor: length 100 at anchor (150, 100) gives start (100,
        // 100) and end (200, 100), both at the same y.
        float half_line_length = final_line_length / 2f;
        PointF s = this.start;
        s.x = anchorX - half_line_length;
        s.y = anchorY;
        PointF e = this.end;
        e.x = half_line_length + anchorX;
        e.y = anchorY;

        // Bounds reach past each end by the horizontal margin, and above and below by half the
        // stroke plus the vertical margin, all in page units, so the selectable area is larger
        // than the stroke.
        float scale = page == null ? 1f : page.getEditorPageScale();
        float selection_handle_margin = ConvertSettings.ChatRecord.INSTANCE.selectionHorizontalMargin / scale;
        float vertical_margin = ConvertSettings.ChatRecord.INSTANCE.selectionVerticalMargin / scale;
        RectF bounds = this.bounds;
        PointF start = this.start;
        bounds.left = start.x - selection_handle_margin;
        bounds.top = start.y - lineWidth / 2f - vertical_margin;
        PointF end = this.end;
        bounds.right = end.x + selection_handle_margin;
        bounds.bottom = end.y + lineWidth / 2f + vertical_margin;
        float handle_radius = ConvertSettings.ChatRecord.INSTANCE.handleTouchRadius / scale;
        // Each handle square has a half-side of handleTouchRadius / scale and is centred on a side
        // edge of bounds at its vertical middle.
        this.leftHandleRect.set(bounds.left - handle_radius, bounds.centerY() - handle_radius, bounds.left + handle_radius, bounds.centerY() + handle_radius);
        this.rightHandleRect.set(bounds.right - handle_radius, bounds.centerY() - handle_radius, bounds.right + handle_radius, bounds.centerY() + handle_radius);
        // Clamping last turns any overhang past a page edge into a pending offset, which draw
        // applies at once and commitOffset later folds into the points.
        this.clampToPage();
    }

    /**
     * Copies the points, bounds, width, id and page; the pending offsets and deltas start at zero
     * and the handle squares start empty.
     */
    public LineShape(LineShape other) {
        super();
        this.bounds = new RectF();
        this.leftHandleRect = new RectF();
        this.rightHandleRect = new RectF();

        this.start = new PointF();
        this.end = new PointF();
        this.shapeId = other.shapeId;
        this.pageIndex = other.pageIndex;
        this.editable = other.editable;
        this.lineWidth = other.lineWidth;
        this.page = other.page;
        this.start = new PointF(other.start.x, other.start.y);
        this.end = new PointF(other.end.x, other.end.y);
        this.bounds.set(other.bounds);
        this.clampToPage();
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final void draw(Canvas canvas, float scale, boolean isSelected, ColorFilter colorFilter) {
        canvas.save();
        // The paint is shared through the settings singleton, so its stroke width and colour
        // filter are set on every call rather than kept per shape.
        Paint p = ConvertSettings.ChatRecord.INSTANCE.linePaint;
        p.setStrokeWidth(this.lineWidth * scale);
        p.setColorFilter(colorFilter);

        // Pending offsets and end deltas are added before multiplying by the view scale, so a drag
        // in progress is drawn without being committed.
        float x1 = (this.start.x + this.offsetX + this.leftDelta) * scale;
        float y1 = (this.start.y + this.offsetY) * scale;
        float x2 = (this.end.x + this.offsetX + this.rightDelta) * scale;
        float y2 = (this.end.y + this.offsetY) * scale;
        canvas.drawLine(x1, y1, x2, y2, p);

        if(isSelected) {
            Paint paint = ConvertSettings.ChatRecord.INSTANCE.selectionPaint;
            paint.setStrokeWidth(ConvertSettings.ChatRecord.INSTANCE.selectionStrokeWidth);
            float scale2 = this.page == null ? 1f : this.page.getEditorPageScale();
            float selection_handle_margin = ConvertSettings.ChatRecord.INSTANCE.selectionHorizontalMargin;
            float selection_vertical_margin = ConvertSettings.ChatRecord.INSTANCE.selectionVerticalMargin;
            // The selection box is built in view pixels: unlike in bounds, the margins here are
            // not divided by the scale, so the box keeps a fixed pixel gap around the stroke at
            // any zoom.
            float halfStroke = this.lineWidth * scale / 2f;
            x1 -= halfStroke + selection_handle_margin;
            x2 += halfStroke + selection_handle_margin;
            y1 -= halfStroke + selection_vertical_margin;
            y2 += halfStroke + selection_vertical_margin;
            canvas.drawRect(x1, y1, x2, y2, paint);

            Paint handle_fill = ConvertSettings.ChatRecord.INSTANCE.handleFillPaint;
            float handle_radius = ConvertSettings.ChatRecord.INSTANCE.handleRadius;
            // Handles sit on the box's left and right edges at its vertical middle; each is filled
            // first and then outlined with the selection paint, so the ring is drawn on top.
            float centerY = (y1 + y2) / 2f;
            canvas.drawCircle(x1, centerY, handle_radius, handle_fill);
            canvas.drawCircle(x2, centerY, handle_radius, handle_fill);
            canvas.drawCircle(x1, centerY, handle_radius, paint);
            canvas.drawCircle(x2, centerY, handle_radius, paint);
        }

        canvas.restore();
    }

    @Override
    public final RectF getBounds() {
        // Built from the committed points only, ignoring pending offsets and selection margins,
        // and returned as a new rectangle on each call.
        return new RectF(this.start.x, this.start.y - this.lineWidth / 2f, this.end.x, this.end.y + this.lineWidth / 2f);
    }

    @Override
    public final float shrinkWidth() {
        float old = this.lineWidth;
        // Width steps down by 2 but never below 2: 3 gives 2, and a width of 1 rises to 2. The
        // change is split between bounds.top and bounds.bottom, so going from 6 to 4 moves each
        // edge in by 1.
        this.lineWidth = Math.max(2, old - 2);
        float diff = this.lineWidth - old;
        if(diff != 0) {
            this.bounds.top -= diff / 2f;
            this.bounds.bottom += diff / 2f;
        }

        return this.lineWidth;
    }

    @Override
    public final int getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public final void setOffset(float ox, float oy) {
        // Replaces the pending move rather than adding to it, so callers pass the total drag
        // distance; clamping may then reduce it.
        this.offsetX = ox;
        this.offsetY = oy;
        this.clampToPage();
    }

    @Override
    public final void commitOffset() {
        // Folds the pending move and end deltas into the points, bounds and handle squares, then
        // zeroes them; without the reset, the next draw would add them a second time.
        this.start.x += this.offsetX + this.leftDelta;
        this.start.y += this.offsetY;
        this.end.x += this.offsetX + this.rightDelta;
        this.end.y += this.offsetY;
        this.bounds.left += this.offsetX + this.leftDelta;
        this.bounds.top += this.offsetY;
        this.bounds.right += this.offsetX + this.rightDelta;
        this.bounds.bottom += this.offsetY;
        this.leftHandleRect.offset(this.offsetX + this.leftDelta, this.offsetY);
        this.rightHandleRect.offset(this.offsetX + this.rightDelta, this.offsetY);
        this.leftDelta = 0f;
        this.rightDelta = 0f;
        this.offsetX = 0f;
        this.offsetY = 0f;
    }

    @Override
    public final long getShapeId() {
        return this.shapeId;
    }

    @Override
    public final ShapeType getShapeType() {
        return ShapeType.LINE;
    }

    @Override
    public final boolean isEditable() {
        return this.editable;
    }

    @Override
    public final float growWidth() {
        float old = this.lineWidth;
        // Width steps up by 2 to at most 20: 19 gives 20, and at 20 the diff is 0, so bounds are
        // left alone.
        this.lineWidth = Math.min(20, 2 + old);
        float diff = this.lineWidth - old;
        if(diff != 0) {
            this.bounds.top -= diff / 2f;
            this.bounds.bottom += diff / 2f;
        }

        return this.lineWidth;
    }

    @Override
    public final int hitTestHandle(float x, float y, float scale) {
        // A non-positive scale is treated as 1 so the divisions below stay finite.
        if(scale <= 0f) {
            scale = 1f;
        }

        float x1 = this.start.x + this.offsetX + this.leftDelta;
        float x2 = this.end.x + this.offsetX + this.rightDelta;
        float y1 = this.start.y + this.offsetY;
        float y2 = this.end.y + this.offsetY;
        float halfWidth = this.lineWidth / 2f;
        // Handle centres lie beyond each end by half the stroke plus the margin in page units; the
        // touch point is divided by the scale so both are compared in page units.
        float selection_handle_margin = ConvertSettings.ChatRecord.INSTANCE.selectionHorizontalMargin / scale;
        float leftHandleX = x1 - halfWidth - selection_handle_margin;
        float rightHandleX = x2 + halfWidth + selection_handle_margin;
        float centerY = (y1 + y2) / 2f;
        float radius = ConvertSettings.ChatRecord.INSTANCE.handleTouchRadius / scale;
        x /= scale;
        y /= scale;
        // Each handle is a square hit box with a half-side of radius; the left one is tested
        // first, so where the boxes overlap on a very short line the result is 1.
        if(x >= leftHandleX - radius && x <= leftHandleX + radius && y >= centerY - radius && y <= centerY + radius) {
            return 1;
        }

        if(x >= rightHandleX - radius && x <= rightHandleX + radius && y >= centerY - radius && y <= centerY + radius) {
            return 2;
        }

        return -1;
    }

    @Override
    public final void setHandleDelta(int handle, float dx, float dy) {
        // Only dx is used, because ends move horizontally only. The delta replaces the previous
        // one, so callers pass the total shift since the drag began; handle values other than 1 or
        // 2 change nothing.
        if(handle == 1) {
            this.leftDelta = dx;
            this.clampToPage();
            return;
        }

        if(handle != 2) {
            return;
        }

        this.rightDelta = dx;
        this.clampToPage();
    }

    @Override
    public final boolean containsPoint(float x, float y, float scale) {
        if(scale <= 0f) {
            scale = 1f;
        }

        float startX = this.start.x + this.offsetX + this.leftDelta;
        float endX = this.end.x + this.offsetX + this.rightDelta;
        float startY = this.start.y + this.offsetY;
        float endY = this.end.y + this.offsetY;
        // Swapping keeps the range ordered when a handle drag has carried one end past the other.
        if(startX > endX) {
            float temp = startX;
            startX = endX;
            endX = temp;
        }

        float padding = this.lineWidth / 2f;
        float selection_handle_margin = ConvertSettings.ChatRecord.INSTANCE.selectionHorizontalMargin / scale;
        float vertical_margin = ConvertSettings.ChatRecord.INSTANCE.selectionVerticalMargin / scale;
        x /= scale;
        y /= scale;
        // The hit area is the line grown by half the stroke plus the horizontal margin at each end
        // and the vertical margin above and below.
        if(x >= startX - padding - selection_handle_margin && x <= endX + padding + selection_handle_margin && (y >= startY - padding - vertical_margin && y <= endY + padding + vertical_margin)) {
            return true;
        }

        return false;
    }

    @Override
    public final float getLineWidth() {
        return this.lineWidth;
    }

    // Keeps the pending move inside the page and the line no shorter than the minimum length
    public final void clampToPage() {
        // Without a page there is nothing to clamp against, so pending values stay as set.
        if(this.page == null) {
            return;
        }

        float scale = this.page.getEditorPageScale();
        // Container size divided by the editor scale gives the page size in the same units as
        // bounds.
        float pageWidth = this.page.getContainerWidth() / scale;
        float pageHeight = this.page.getContainerHeight() / scale;
        float drawLeft = this.bounds.left + this.offsetX + this.leftDelta;
        float drawRight = this.bounds.right + this.offsetX + this.rightDelta;
        float drawTop = this.bounds.top + this.offsetY;
        float drawBottom = this.bounds.bottom + this.offsetY;
        // When the left edge overhangs, a left-handle drag is cut so that edge lands on 0;
        // otherwise the whole line shifts, e.g. bounds.left of -5 gives offsetX 5. The right edge
        // is handled the same way against pageWidth.
        if(drawLeft < 0) {
            if(this.leftDelta != 0) {
                this.leftDelta = -this.bounds.left - this.offsetX;
            }
            else {
                this.offsetX = -this.bounds.left;
            }
        }

        if(drawRight > pageWidth) {
            if(this.rightDelta != 0) {
                this.rightDelta = pageWidth - this.bounds.right - this.offsetX;
            }
            else {
                this.offsetX = pageWidth - this.bounds.right;
            }
        }

        // Vertical overhang always goes into offsetY, since handles never move ends vertically; if
        // the bounds are taller than the page, the bottom check runs last and wins.
        if(drawTop < 0) {
            this.offsetY = -this.bounds.top;
        }

        if(drawBottom > pageHeight) {
            this.offsetY = pageHeight - this.bounds.bottom;
        }

        float startX = this.start.x + this.offsetX + this.leftDelta;
        float endX = this.end.x + this.offsetX + this.rightDelta;
        float minWidth = ConvertSettings.ChatRecord.INSTANCE.minLineLength;
        float lineLength = endX - startX;
        // Only the end being dragged is pulled back to keep the minimum length: start.x 100, end.x
        // 200, min 20 and leftDelta 95 give a length of 5, so leftDelta becomes 200 - 100 - 20 =
        // 80 and the length is exactly 20. A plain move with both deltas at zero never changes the
        // length.
        if(lineLength < minWidth) {
            if(this.leftDelta != 0) {
                this.leftDelta = endX - this.start.x - this.offsetX - minWidth;
            }
            else if(this.rightDelta != 0) {
                this.rightDelta = startX + minWidth - this.end.x - this.offsetX;
            }
        }
    }
}
