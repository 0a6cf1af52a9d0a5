/*
 * Records where the text editor's focus sits: a fixed page and block index, plus mutable cursor
 * and selection rectangles and an action and color to reapply on refocus; toString prints every
 * field for logging.
 */
package app.callbacks2;

import android.graphics.RectF;

import lib.zj.pdfeditor.text.editor.TextEditorAction;

public final class TextEditorFocusInfo {
    public final int pageIndex, blockIndex;
    public RectF cursorBox, startSelectRect, endSelectRect;
    public TextEditorAction refocusAction;
    public int refocusChangeColor;

    @Override
    public final String toString() {
        return "TextEditorFocusInfo{" +
                "pageIndex=" + pageIndex +
                ", blockIndex=" + blockIndex +
                ", cursorBox=" + cursorBox +
                ", startSelectTextRectF=" + startSelectRect +
                ", endSelectTextRectF=" + endSelectRect +
                ", refocusAction=" + refocusAction +
                ", refocusChangeColor=" + refocusChangeColor +
                '}';
    }

    /**
     * Only the two indices are set here; the rects and action start null and refocusChangeColor
     * starts at 0 until a caller assigns them.
     */
    public TextEditorFocusInfo(int pageIndex, int blockIndex) {
        this.pageIndex = pageIndex;
        this.blockIndex = blockIndex;
    }
}
