/*
 * Selects a whole text block through the editor core and hands the result to the controller's
 * handler in two posts. The first post replaces the controller's selection rectangles and draw
 * rectangles and invalidates the host view. The second post gives the core's current select info
 * to a SelectionUpdateTask in mode 0. The work runs only if the editor exists, the page is not
 * busy, the request id still equals this page number, and a block was given.
 */
package app.callbacks2;

import android.graphics.RectF;

import java.util.Collections;

import sorting.IndexedComparator;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.text.editor.TextEditorAction;
import lib.zj.pdfeditor.text.editor.TextEditorController;

public final class SelectBlockTask extends PrioritizedRunnable {
    public final TextEditorController editor;
    public final int pageNumber;
    public final TextBlock block;
    public final boolean extendSelection;
    public final TextEditorAction action;

    public SelectBlockTask(TextEditorController controller, int i, TextBlock textBlock, boolean z, TextEditorAction textEditorAction) {
        this.editor = controller;
        this.pageNumber = i;
        this.block = textBlock;
        this.extendSelection = z;
        this.action = textEditorAction;
    }

    @Override
    public final int getPriority() { return 93; }

    @Override
    public final void run() {
        if (this.editor.editor != null && !BaseEditorController.isPageBusy(this.pageNumber) && this.pageNumber == this.editor.requestId && this.block != null) {
            TextEditorController controller = this.editor;
            int pageNumber = this.pageNumber;
            TextBlock textBlock = this.block;
            boolean bl = this.extendSelection;
            // The core call runs on the task's own thread. Only its result crosses to the handler,
            // captured in the effectively final rects array.
            RectF[] rects = controller.editor.editorSelectBlock(pageNumber, textBlock.index, bl);
            controller.handler.post(() -> {
                // A null or empty result leaves the previous selection and drawing rectangles
                // untouched.
                if (rects == null || rects.length == 0) {
                    return;
                }
                controller.selectRects.clear();
                Collections.addAll(controller.selectRects, rects);
                // Sorting happens before the copy, so drawRects keeps the same order. Each draw
                // entry is a new RectF, so changing drawRects leaves selectRects as they are.
                Collections.sort(controller.selectRects, new IndexedComparator(0));
                controller.drawRects.clear();
                for (RectF item : controller.selectRects) {
                    controller.drawRects.add(new RectF(item));
                }
                controller.hostView.invalidate();
            });
            TextEditorController controller2 = this.editor;
            TextEditorAction creator = this.action;
            // Select info is read after the select call and is posted whether or not rects turned
            // out empty.
            ReaderPDFCore.SelectInfo selectInfo = controller2.editor.editorGetSelectInfo();
            controller2.handler.post(new SelectionUpdateTask(controller2, selectInfo, creator, 0));
            return;
        }
        int currentRequestId = this.editor.requestId;
    }
}
