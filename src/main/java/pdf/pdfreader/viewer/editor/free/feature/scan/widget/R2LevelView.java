/*
 * Draws a circular level made of a background image and a bubble image that updateBubblePosition
 * moves by two angles in radians. The angles become a pixel offset from centerPoint, clamped to a
 * circle of radius halfSize - innerRadius, and set bubblePosition and the centered flag before a
 * redraw. onMeasure derives halfSize, innerRadius and centerPoint from the measured width and
 * rescales all three bitmaps, so calls made before the first positive measure use the
 * constructor's values.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget;


import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;


import pdf.pdfreader.viewer.editor.free.R;

public class R2LevelView extends View {
    public R2LevelView(Context context) {
        this(context, null);
    }

    public R2LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public R2LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        centeredBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_r2_centered_new);
        levelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_r2_level_new);
        bubbleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_r2_bubble_new);

        halfSize = levelBitmap.getWidth() / 2f;
        // Until onMeasure runs, innerRadius equals halfSize, so centerPoint is (0, 0) and the
        // clamp radius is zero, which pins the bubble at the origin and marks it centered.
        innerRadius = halfSize;

        centerPoint.set(halfSize - innerRadius, halfSize - innerRadius);

    }

    /**
     * An input equal to this right angle maps to an offset of halfSize pixels before clamping.
     */
    private final static double ANGLE_MAX = Math.toRadians(90);

    public final void updateBubblePosition(double x, double y) {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        float pointMax = halfSize - innerRadius;

        // Example: a 400 px wide view gives halfSize 200, centerPoint (100, 100), a clamp radius
        // of 100 and a ratio near 127.3, so x = 0.5 puts the bubble near x = 163.7.
        double ratio = halfSize / ANGLE_MAX;
        bubblePosition = new PointF(
                (float) (centerPoint.x - (-(ratio * x))),
                (float) (centerPoint.y - (-(ratio * y)))
        );

        // 处理超出部分的情况
        float dx = bubblePosition.x - centerPoint.x;
        float dy = bubblePosition.y - centerPoint.y;
        // An offset outside the circle is pulled back to its edge in the same direction: x = y = 1
        // in the 400 px example is about 180 px away and lands near (170.7, 170.7).
        if (dx * dx + dy * dy - pointMax * pointMax > 0) {
            double angle = Math.atan2(bubblePosition.y - centerPoint.y, bubblePosition.x - centerPoint.x);
            if (angle < 0) angle += Math.PI * 2;
            float bx = (float) (Math.cos(angle) * pointMax + centerPoint.x);
            float by = (float) (Math.sin(angle) * pointMax + centerPoint.y);
            bubblePosition.set(bx, by);
        }

        if (bubblePosition != null) {
            // Within 3 px of the center on both axes counts as centered, which makes onDraw show
            // the centered image and hide the bubble.
            centered = Math.abs(bubblePosition.x - centerPoint.x) < 3
                    && Math.abs(bubblePosition.y - centerPoint.y) < 3;
        } else {
            centered = false;
        }

        invalidate();
    }

    public float halfSize = 0;
    public float innerRadius;
    public PointF bubblePosition;

    public Bitmap centeredBitmap;
    public Bitmap levelBitmap;
    public Bitmap bubbleBitmap;

    public boolean centered = false;

    public final Paint paint = new Paint();

    public final PointF centerPoint = new PointF();

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both background images are inset by halfSize / 2 and scaled to about halfSize wide, so
        // they fill the middle half of the view.
        if (centered) {
            canvas.drawBitmap(centeredBitmap, halfSize / 2, halfSize / 2, paint);
        } else {
            canvas.drawBitmap(levelBitmap, halfSize / 2, halfSize / 2, paint);

            if (bubblePosition != null) {
                canvas.save();

                // bubblePosition is the bubble's top-left corner, which rests on the level image's
                // corner when the bubble is at centerPoint.
                canvas.translate(bubblePosition.x, bubblePosition.y);
                canvas.drawBitmap(bubbleBitmap, 0, 0, paint);
                canvas.restore();
            }
        }

    }

    public int lastWidth = 0;

    @SuppressLint("DrawAllocation")
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth, measuredHeight;
        int widthSize;
        int heightSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            //layout_width 或match_parent
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            // AT_MOST and UNSPECIFIED both take the level image plus padding, which after a
            // rescale is the scaled image's size.
            default:
                measuredWidth = getPaddingLeft() + levelBitmap.getWidth() + getPaddingRight();
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                break;
            default:
                measuredHeight = getPaddingBottom() + levelBitmap.getHeight() + getPaddingTop();
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

        // Rescaling runs only when the width changes, so repeated measure passes at one width do
        // no bitmap work.
        if (measuredWidth > 0 && measuredWidth != lastWidth) {
            lastWidth = measuredWidth;

            halfSize = measuredWidth / 2f;
            innerRadius = halfSize / 2;

            centerPoint.set(halfSize - innerRadius, halfSize - innerRadius);

            int levelWidth = levelBitmap.getWidth();
            // Dividing by the current bitmap's width makes the result (int) halfSize wide even
            // after earlier rescales; the centered image reuses this factor instead of its own
            // width.
            float scale0 = (int) halfSize / (float) levelWidth;
            Matrix matrix0 = new Matrix();
            matrix0.postScale(scale0, scale0);
            levelBitmap = Bitmap.createBitmap(levelBitmap, 0, 0, levelBitmap.getWidth(), levelBitmap.getHeight(), matrix0, true);
            centeredBitmap = Bitmap.createBitmap(centeredBitmap, 0, 0, centeredBitmap.getWidth(), centeredBitmap.getHeight(), matrix0, true);


            int bubbleBitmapWidth = bubbleBitmap.getWidth();
            // The cast applies before doubling, so the bubble becomes 2 * floor(innerRadius) wide,
            // about halfSize, the same as the level image.
            float scale = ((int) innerRadius * 2) / (float) bubbleBitmapWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bubbleBitmap = Bitmap.createBitmap(bubbleBitmap, 0, 0, bubbleBitmap.getWidth(), bubbleBitmap.getHeight(), matrix, true);
        }
    }

}
