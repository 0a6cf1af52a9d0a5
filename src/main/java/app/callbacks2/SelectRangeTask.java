package app.callbacks2;

import android.graphics.RectF;

import app.async.DispatchTask;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.text.editor.TextEditorController;

/**
 * Priority-80 task that reselects the text inside the block's originalBounds.
 */
public final class SelectRangeTask extends PrioritizedRunnable {
    public final TextEditorController editor;
    public final int pageNumber;
    public final TextBlock selection;

    public SelectRangeTask(TextEditorController controller, int i, TextBlock textBlock) {
        this.editor = controller;
        this.pageNumber = i;
        this.selection = textBlock;
    }

    @Override
    public final int getPriority() { return 80; }

    @Override
    public final void run() {
        if (this.editor.editor == null || this.pageNumber != this.editor.requestId || this.selection == null || this.selection != this.editor.selectedBlock) {
            return;
        }
        RectF rectF = this.selection.originalBounds;
        // Null or empty bounds select nothing.
        if (rectF != null && !rectF.isEmpty()) {
            RectF[] selectRects = this.editor.editor.editorSelect(this.pageNumber, this.selection.index, this.selection.originalBounds.left, this.selection.originalBounds.top, this.selection.originalBounds.right, this.selection.originalBounds.bottom);
            ReaderPDFCore.SelectInfo selectInfo = this.editor.editor.editorGetSelectInfo();
            // Posts only when at least one rect and a select info exist.
            if (selectRects != null && selectRects.length > 0 && selectInfo != null) {
                this.editor.handler.post(new DispatchTask(1, this, selectRects, selectInfo));
            }
        }
    }
}
