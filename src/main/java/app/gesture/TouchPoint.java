/*
 * TouchPoint is a PointF subclass that adds one constant, MODE_NONE, set to 0 in a static
 * initializer.
 */
package app.gesture;

import android.graphics.PointF;

public final class TouchPoint extends PointF
{
    public static final int MODE_NONE;

    static
    {
        MODE_NONE = 0;
    }
}
