package app.dispatch;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.UUID;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.shape.ShapeType;

/**
 * A rectangle outline in unscaled page units, LineShape's counterpart. A pending move
 * (offsetX/offsetY) and pending corner drags (left/top/right/bottomDelta) are applied on draw and
 * hit tests, and folded in by commitOffset. Handles: 1 top-left, 2 top-right, 3 bottom-right,
 * 4 bottom-left.
 */
public final class RectShape implements Shape {
    public final PDFPageView page;
    public final RectF rect;

    public float offsetX;
    public float offsetY;
    public float leftDelta;
    public float topDelta;
    public float rightDelta;
    public float bottomDelta;
    public float lineWidth;
    public final int pageIndex;
    public long shapeId;
    public final boolean editable;

    /**
     * The anchor is the rectangle's centre. A non-positive width or height uses the default, and
     * neither side is below the minimum size.
     */
    public RectShape(int pageIndex, float anchorX, float anchorY, float width, float height, float lineWidth, PDFPageView page, boolean editable) {
        ConvertSettings.ChatRecord settings = ConvertSettings.ChatRecord.INSTANCE;
        this.rect = new RectF();
        this.shapeId = UUID.randomUUID().hashCode();
        this.pageIndex = pageIndex;
        this.lineWidth = lineWidth;
        this.editable = editable;
        this.page = page;
        float scale = editable ? page.getEditorPageScale() : 1f;
        float w = Math.max(width <= 0f ? settings.defaultRectWidth / scale : width, settings.minRectSize);
        float h = Math.max(height <= 0f ? settings.defaultRectHeight / scale : height, settings.minRectSize);
        anchorX /= scale;
        anchorY /= scale;
        this.rect.set(anchorX - w / 2f, anchorY - h / 2f, anchorX + w / 2f, anchorY + h / 2f);
        this.clampToPage();
    }

    /**
     * Keeps the same id. Pending offsets and deltas start at zero.
     */
    public RectShape(RectShape other) {
        this.rect = new RectF(other.rect);
        this.shapeId = other.shapeId;
        this.pageIndex = other.pageIndex;
        this.editable = other.editable;
        this.lineWidth = other.lineWidth;
        this.page = other.page;
        this.clampToPage();
    }

    /** The rectangle with the pending move and corner drags applied, sorted, in page units. */
    private RectF current() {
        RectF r = new RectF(this.rect.left + this.offsetX + this.leftDelta, this.rect.top + this.offsetY + this.topDelta,
                this.rect.right + this.offsetX + this.rightDelta, this.rect.bottom + this.offsetY + this.bottomDelta);
        r.sort();
        return r;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final void draw(Canvas canvas, float scale, boolean isSelected, ColorFilter colorFilter) {
        ConvertSettings.ChatRecord settings = ConvertSettings.ChatRecord.INSTANCE;
        canvas.save();
        Paint p = settings.linePaint;
        p.setStrokeWidth(this.lineWidth * scale);
        p.setColorFilter(colorFilter);
        RectF r = current();
        float left = r.left * scale;
        float top = r.top * scale;
        float right = r.right * scale;
        float bottom = r.bottom * scale;
        canvas.drawRect(left, top, right, bottom, p);

        if(isSelected) {
            Paint paint = settings.selectionPaint;
            paint.setStrokeWidth(settings.selectionStrokeWidth);
            float halfStroke = this.lineWidth * scale / 2f;
            left -= halfStroke + settings.selectionHorizontalMargin;
            right += halfStroke + settings.selectionHorizontalMargin;
            top -= halfStroke + settings.selectionVerticalMargin;
            bottom += halfStroke + settings.selectionVerticalMargin;
            canvas.drawRect(left, top, right, bottom, paint);

            Paint handleFill = settings.handleFillPaint;
            float radius = settings.handleRadius;
            float[] corners = {left, top, right, top, right, bottom, left, bottom};
            for(int i = 0; i < corners.length; i += 2) {
                canvas.drawCircle(corners[i], corners[i + 1], radius, handleFill);
                canvas.drawCircle(corners[i], corners[i + 1], radius, paint);
            }
        }

        canvas.restore();
    }

    @Override
    public final RectF getBounds() {
        // Only the rectangle and its stroke, without pending offsets or selection margins.
        RectF r = new RectF(this.rect);
        r.inset(-this.lineWidth / 2f, -this.lineWidth / 2f);
        return r;
    }

    @Override
    public final float shrinkWidth() {
        this.lineWidth = Math.max(2, this.lineWidth - 2);
        return this.lineWidth;
    }

    @Override
    public final float growWidth() {
        this.lineWidth = Math.min(20, this.lineWidth + 2);
        return this.lineWidth;
    }

    @Override
    public final int getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public final void setOffset(float ox, float oy) {
        this.offsetX = ox;
        this.offsetY = oy;
        this.clampToPage();
    }

    @Override
    public final void commitOffset() {
        this.rect.set(current());
        this.leftDelta = 0f;
        this.topDelta = 0f;
        this.rightDelta = 0f;
        this.bottomDelta = 0f;
        this.offsetX = 0f;
        this.offsetY = 0f;
    }

    @Override
    public final long getShapeId() {
        return this.shapeId;
    }

    @Override
    public final ShapeType getShapeType() {
        return ShapeType.RECT;
    }

    @Override
    public final boolean isEditable() {
        return this.editable;
    }

    /** The selection frame around the current rectangle, in page units at the given scale. */
    private RectF frame(float scale) {
        ConvertSettings.ChatRecord settings = ConvertSettings.ChatRecord.INSTANCE;
        RectF r = current();
        float halfWidth = this.lineWidth / 2f;
        r.inset(-(halfWidth + settings.selectionHorizontalMargin / scale), -(halfWidth + settings.selectionVerticalMargin / scale));
        return r;
    }

    @Override
    public final int hitTestHandle(float x, float y, float scale) {
        if(scale <= 0f) {
            scale = 1f;
        }

        RectF f = frame(scale);
        float radius = ConvertSettings.ChatRecord.INSTANCE.handleTouchRadius / scale;
        x /= scale;
        y /= scale;
        float[] corners = {f.left, f.top, f.right, f.top, f.right, f.bottom, f.left, f.bottom};
        for(int i = 0; i < corners.length; i += 2) {
            if(Math.abs(x - corners[i]) <= radius && Math.abs(y - corners[i + 1]) <= radius) {
                return i / 2 + 1;
            }
        }

        return -1;
    }

    @Override
    public final void setHandleDelta(int handle, float dx, float dy) {
        switch(handle) {
            case 1:
                this.leftDelta = dx;
                this.topDelta = dy;
                break;
            case 2:
                this.rightDelta = dx;
                this.topDelta = dy;
                break;
            case 3:
                this.rightDelta = dx;
                this.bottomDelta = dy;
                break;
            case 4:
                this.leftDelta = dx;
                this.bottomDelta = dy;
                break;
            default:
                return;
        }

        this.clampToPage();
    }

    @Override
    public final boolean containsPoint(float x, float y, float scale) {
        if(scale <= 0f) {
            scale = 1f;
        }

        return frame(scale).contains(x / scale, y / scale);
    }

    @Override
    public final float getLineWidth() {
        return this.lineWidth;
    }

    // Keeps the pending move inside the page and each side no shorter than the minimum size
    public final void clampToPage() {
        if(this.page == null) {
            return;
        }

        float scale = this.page.getEditorPageScale();
        float pageWidth = this.page.getContainerWidth() / scale;
        float pageHeight = this.page.getContainerHeight() / scale;
        // A dragged side is clamped by itself; otherwise the whole rectangle shifts.
        if(this.rect.left + this.offsetX + this.leftDelta < 0) {
            if(this.leftDelta != 0) {
                this.leftDelta = -this.rect.left - this.offsetX;
            }
            else {
                this.offsetX = -this.rect.left;
            }
        }

        if(this.rect.right + this.offsetX + this.rightDelta > pageWidth) {
            if(this.rightDelta != 0) {
                this.rightDelta = pageWidth - this.rect.right - this.offsetX;
            }
            else {
                this.offsetX = pageWidth - this.rect.right;
            }
        }

        if(this.rect.top + this.offsetY + this.topDelta < 0) {
            if(this.topDelta != 0) {
                this.topDelta = -this.rect.top - this.offsetY;
            }
            else {
                this.offsetY = -this.rect.top;
            }
        }

        if(this.rect.bottom + this.offsetY + this.bottomDelta > pageHeight) {
            if(this.bottomDelta != 0) {
                this.bottomDelta = pageHeight - this.rect.bottom - this.offsetY;
            }
            else {
                this.offsetY = pageHeight - this.rect.bottom;
            }
        }

        float min = ConvertSettings.ChatRecord.INSTANCE.minRectSize;
        float left = this.rect.left + this.offsetX + this.leftDelta;
        float right = this.rect.right + this.offsetX + this.rightDelta;
        if(right - left < min) {
            if(this.leftDelta != 0) {
                this.leftDelta = right - min - this.rect.left - this.offsetX;
            }
            else if(this.rightDelta != 0) {
                this.rightDelta = left + min - this.rect.right - this.offsetX;
            }
        }

        float top = this.rect.top + this.offsetY + this.topDelta;
        float bottom = this.rect.bottom + this.offsetY + this.bottomDelta;
        if(bottom - top < min) {
            if(this.topDelta != 0) {
                this.topDelta = bottom - min - this.rect.top - this.offsetY;
            }
            else if(this.bottomDelta != 0) {
                this.bottomDelta = top + min - this.rect.bottom - this.offsetY;
            }
        }
    }
}
