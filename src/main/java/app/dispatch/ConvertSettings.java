package app.dispatch;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Holder of the shape editor's shared settings.
 */
public final class ConvertSettings {
    private ConvertSettings() {
    }

    /**
     * The paints and sizes LineShape and RectShape draw and hit-test with. Sizes are in screen
     * pixels; shapes divide them by the page scale to reach page units.
     */
    public static final class ChatRecord {
        public static final ChatRecord INSTANCE = new ChatRecord();

        public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final float defaultLineLength = 300f;
        public final float minLineLength = 20f;
        public final float defaultRectWidth = 300f;
        public final float defaultRectHeight = 200f;
        public final float minRectSize = 20f;
        public final float selectionHorizontalMargin = 12f;
        public final float selectionVerticalMargin = 12f;
        public final float selectionStrokeWidth = 2f;
        public final float handleRadius = 8f;
        public final float handleTouchRadius = 24f;

        private ChatRecord() {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.BLACK);
            selectionPaint.setStyle(Paint.Style.STROKE);
            selectionPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
            handleFillPaint.setStyle(Paint.Style.FILL);
            handleFillPaint.setColor(Color.WHITE);
        }
    }
}
