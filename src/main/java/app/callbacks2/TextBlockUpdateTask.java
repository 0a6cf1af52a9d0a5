/*
 * Runs one of two posted updates, picked by the constructor that built it. Mode 0 takes a text
 * editor controller, a rectangle, a text block and a flag. With a rectangle, it stores the
 * rectangle as the block's original bounds, grows a copy to the minimum width for the display
 * bounds, and redraws. With a null rectangle, it ends editing: it sets state NONE, queues a page
 * update and clears block state. Mode 1 only forwards its four stored values to a static method.
 */
package app.callbacks2;

import android.graphics.RectF;

import com.inmobi.media.ec_2;
import com.inmobi.media.v6_2;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.PageUpdateEvent;
import lib.zj.pdfeditor.text.editor.TextEditorController;
import lib.zj.pdfeditor.text.editor.TextEditorState;

public final class TextBlockUpdateTask implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object data;
    public final Object extra;

    public TextBlockUpdateTask(TextEditorController textEditorController, RectF rectF, TextBlock textBlock, boolean z) {
        // Both modes share these Object fields, so each branch casts them back to the types its
        // constructor took.
        this.mode = 0;
        this.target = textEditorController;
        this.data = rectF;
        this.extra = textBlock;
        this.flag = z;
    }

    public TextBlockUpdateTask(ec_2 target, boolean flag, v6_2 data, String extra) {
        this.mode = 1;
        this.target = target;
        this.flag = flag;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TextEditorController editorController = (TextEditorController) this.target;
                PDFPageView pdfpageview = editorController.pageView;
                RectF rectF = (RectF) this.data;
                if (rectF != null) {
                    TextBlock textBlock = (TextBlock) this.extra;
                    // originalBounds keeps the exact rectangle, which SelectRangeTask later uses
                    // as its selection range. Only bounds gets grown.
                    textBlock.originalBounds.set(rectF);
                    RectF bounds = textBlock.bounds;
                    RectF calGrowBounds = new RectF(rectF);
                    // Widen narrow blocks to the minimum width, but not past the right limit.
                    if (calGrowBounds.width() < textBlock.minWidth) {
                        // Example: left 100, width 20, minWidth 50 and maxWidth 140 first give
                        // right 150, which is then capped to 140.
                        calGrowBounds.right = calGrowBounds.left + textBlock.minWidth;
                        if (calGrowBounds.right > textBlock.maxWidth) calGrowBounds.right = textBlock.maxWidth;
                    }
                    bounds.set(calGrowBounds);
                    textBlock.flag = flag;
                    editorController.updateSelectRects(textBlock);
                    pdfpageview.invalidate();
                    return;
                } else {
                    // With no rectangle, the state goes to NONE before the page update is queued,
                    // and block state is cleared last.
                    editorController.setState(TextEditorState.NONE);
                    pdfpageview.getClass();
                    pdfpageview.queueUpdate(new PageUpdateEvent(pdfpageview, -1, -1, -1));
                    editorController.clearBlockState();
                    return;
                }
            default:
                v6_2.b((ec_2) this.target, flag, (v6_2) this.data, (String) this.extra);
                return;
        }
    }
}
