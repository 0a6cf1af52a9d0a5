/*
 * Builds a configured `Paint` for the text style found at a sheet cursor, turning the style's
 * bold, italic, strike, underline, size and colour into paint settings. A shared instance also
 * holds a line-break iterator for the default locale.
 */
package app.reader;

import app.graphics.PaintPool;
import app.sheet.CursorIndex;
import app.sheet.SheetContext;
import app.style.ColorFallback;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.BreakIterator;

public final class TextPaintHelper {

    public BreakIterator lineBreakIterator;

    public static final TextPaintHelper INSTANCE;

    static {
        TextPaintHelper textPaintHelper = new TextPaintHelper();
        BreakIterator lineInstance = BreakIterator.getLineInstance();
        textPaintHelper.lineBreakIterator = lineInstance;
        INSTANCE = textPaintHelper;
    }

    /**
     * Takes a `Paint` from the shared pool and sets it up; the result depends on the style index
     * at the cursor and on the colour the sheet resolves.
     */
    public static Paint createPaint(CursorIndex cursor, SheetContext sheetContext, ColorFallback fallback) {
        Paint paint = PaintPool.shared.obtain();
        paint.setAntiAlias(true);
        int textIndex = cursor.current().styleIndex;
        TextStyle style = sheetContext.getTextStyle(textIndex);
        boolean bold = style.bold;
        boolean italic = style.italic;
        // Bold and italic are simulated: a -0.2 skew and fake bold are applied on top of a plain
        // sans-serif typeface.
        if (bold && italic) {
            paint.setTextSkewX(-0.2f);
            paint.setFakeBoldText(true);
        } else if (bold) {
            paint.setFakeBoldText(true);
        } else if (italic) {
            paint.setTextSkewX(-0.2f);
        }
        if (style.strikethrough) {
            paint.setStrikeThruText(true);
        }
        if (style.underline != 0) {
            paint.setUnderlineText(true);
        }
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 0));
        // points to pixels
        double size = 0.5d + (style.fontSize * 1.3333333730697632d);
        // Example: a 12 pt font gives 0.5 + 12 × 1.3333 ≈ 16.5, set as a float without rounding.
        paint.setTextSize((float) size);
        int colorIndex = style.colorIndex;
        int color = sheetContext.resolveColor(colorIndex);
        // Only the RGB bits are tested, so any black such as 0xFF000000 is swapped for the
        // fallback colour; with no fallback it stays black.
        if ((color & 16777215) == 0 && fallback != null) {
            color = fallback.color;
        }
        paint.setColor(color);
        return paint;
    }
}
