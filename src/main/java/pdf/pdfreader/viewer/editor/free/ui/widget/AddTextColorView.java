package pdf.pdfreader.viewer.editor.free.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A colour swatch of the colour pickers: a round spot of its colour, with a ring when a stroke
 * colour is set, and a check mark (tinted by the image's colour filter) while it is checked.
 */
public class AddTextColorView extends AppCompatImageView {
    public boolean checked;
    private int centerColor;
    private int centerStrokeColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AddTextColorView(Context context) {
        this(context, null);
    }

    public AddTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public int getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(int color) {
        centerColor = color;
        invalidate();
    }

    public void setCenterStrokeColor(int color) {
        centerStrokeColor = color;
        invalidate();
    }

    /** Sets the spot, its ring and the check mark's tint (0: the mark keeps its own colour) at once. */
    public void updateColors(int color, int strokeColor, int checkTint) {
        centerColor = color;
        centerStrokeColor = strokeColor;
        if (checkTint != 0) {
            setColorFilter(checkTint);
        } else {
            clearColorFilter();
        }
        invalidate();
    }

    public void setColorChecked(boolean isChecked) {
        checked = isChecked;
        setImageDrawable(isChecked ? checkMark() : null);
    }

    private static ShapeDrawable checkMark() {
        Path path = new Path();
        path.moveTo(30, 52);
        path.lineTo(44, 66);
        path.lineTo(72, 36);
        path.lineTo(66, 30);
        path.lineTo(44, 54);
        path.lineTo(36, 46);
        path.close();
        return new ShapeDrawable(new PathShape(path, 100, 100));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float strokeWidth = radius / 8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth, paint);
        if (centerStrokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(centerStrokeColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth, paint);
        }
        super.onDraw(canvas);
    }
}
