package app.dispatch;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.RectF;

import lib.zj.pdfeditor.shape.ShapeType;

/**
 * A shape the page's shape editor draws and moves (LineShape, RectShape), in unscaled page units.
 * A pending move or handle drag is applied by setOffset/setHandleDelta and folded in by commitOffset.
 */
public interface Shape {
    int getKind();

    void draw(Canvas canvas, float scale, boolean isSelected, ColorFilter colorFilter);

    RectF getBounds();

    float shrinkWidth();

    float growWidth();

    int getPageIndex();

    void setOffset(float ox, float oy);

    void commitOffset();

    long getShapeId();

    ShapeType getShapeType();

    boolean isEditable();

    int hitTestHandle(float x, float y, float scale);

    void setHandleDelta(int handle, float dx, float dy);

    boolean containsPoint(float x, float y, float scale);

    float getLineWidth();
}
