package pgrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import lib.zj.office.system.OfficeController;
import slides.SlideListModel;

/**
 * Part of the office stand-in: the office library's slide renderer. It draws one slide of the
 * stand-in's slide shows (its text, black on a white 16:9 page) into a bitmap at the given zoom,
 * as the office readers' page strips ask for their thumbnails.
 */
public final class SlideRenderer {
    /** Page size of a slide at zoom 1. */
    private static final int PAGE_WIDTH = 960;
    private static final int PAGE_HEIGHT = 540;
    private static final int PADDING = 48;
    private static final float TEXT_SIZE = 28f;

    private static SlideRenderer instance;

    private SlideRenderer() {
    }

    public static synchronized SlideRenderer getInstance() {
        if (instance == null) {
            instance = new SlideRenderer();
        }
        return instance;
    }

    /** The slide's text on a page of PAGE_WIDTH x PAGE_HEIGHT scaled by zoom; drawBackground paints the page white first. */
    public static Bitmap drawSlide(SlideListModel model, OfficeController control, String slide, float zoom,
            boolean drawBackground) {
        int width = Math.max(1, Math.round(PAGE_WIDTH * zoom));
        int height = Math.max(1, Math.round(PAGE_HEIGHT * zoom));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawBackground) {
            canvas.drawColor(Color.WHITE);
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE * zoom);
        int padding = Math.round(PADDING * zoom);
        String text = slide == null ? "" : slide;
        StaticLayout layout = StaticLayout.Builder
                .obtain(text, 0, text.length(), paint, Math.max(1, width - 2 * padding))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
        canvas.save();
        canvas.translate(padding, padding);
        canvas.clipRect(0, 0, width - 2 * padding, height - 2 * padding);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }
}
