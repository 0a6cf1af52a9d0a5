package lib.zj.pdfeditor;

import android.graphics.RectF;

/** One character of a page's text and its box in page coordinates. */
public class TextChar extends RectF {
    public char c;

    public TextChar(float left, float top, float right, float bottom, char c) {
        super(left, top, right, bottom);
        this.c = c;
    }
}
