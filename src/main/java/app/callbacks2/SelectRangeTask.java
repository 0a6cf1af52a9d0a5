/*
 * Re-selects text inside the selected block, using the block's originalBounds as the range, and
 * shows the selection on the controller's handler. The run step checks that the editor exists,
 * that the request id equals this page, and that the block is still the selected one. The core
 * returns selection rectangles and select info. Only when both are present and the array is
 * non-empty does showSelection run. It resets the controller's rectangles, enters SELECT_TEXT,
 * places the two cursors, stores the info in selectInfoAlt, then redraws.
 */
package app.callbacks2;

import android.graphics.RectF;

import app.callbacks2.MultiSortComparator;
import app.dispatch3.DispatchRunnable;
import java.util.Collections;
import java.util.List;
import lib.zj.pdfeditor.text.editor.TextEditorState;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.text.editor.TextEditorController;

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
        // A null or empty originalBounds gives no range to select, so nothing is posted.
        if (rectF != null && !rectF.isEmpty()) {
            // All four edges of originalBounds are passed as the range to select within the block
            // at this index.
            RectF[] selectRects = this.editor.editor.editorSelect(this.pageNumber, this.selection.index, this.selection.originalBounds.left, this.selection.originalBounds.top, this.selection.originalBounds.right, this.selection.originalBounds.bottom);
            ReaderPDFCore.SelectInfo selectInfo = this.editor.editor.editorGetSelectInfo();
            if (selectRects != null && selectRects.length > 0 && selectInfo != null) {
                this.editor.handler.post(() -> showSelection(selectRects, selectInfo));
            }
        }
    }

    /**
     * Shows the found selection: its rects (sorted), the cursors at its two ends, the selected
     * font, then redraws (kind 1 of app.async.DispatchTask, copied; that file stays out of the
     * build).
     */
    private void showSelection(RectF[] rects0, ReaderPDFCore.SelectInfo selectInfo0) {
        SelectRangeTask selectTask = this;
        RectF[] rects = rects0;
        ReaderPDFCore.SelectInfo selectInfo = selectInfo0;

        // Earlier rectangles are cleared first, and only then does the state switch to
        // SELECT_TEXT.
        selectTask.editor.clearRects();
        selectTask.editor.setState(TextEditorState.SELECT_TEXT);
        List<RectF> list = selectTask.editor.selectRects;
        list.clear();
        Collections.addAll(list, rects);
        List<RectF> boxList = selectTask.editor.selectRects;
        // Sorting by ascending top makes element 0 the topmost rectangle and the last element the
        // bottommost. The cursor placement below depends on this order.
        Collections.sort(boxList, new MultiSortComparator(0));
        if (!selectTask.editor.selectRects.isEmpty()) {
          RectF startRect = selectTask.editor.selectRects.get(0);
          RectF endRect = selectTask.editor.selectRects.get(selectTask.editor.selectRects.size() - 1);

          // Each cursor is 2 units wide, at the left edge of the first rectangle and the right
          // edge of the last. Example: a first rectangle with left 50, top 100 and bottom 120
          // gives a start cursor of (50,100)-(52,120). A last rectangle with right 300 gives an
          // end cursor running from 298 to 300.
          selectTask.editor.startCursorRect.set(startRect.left, startRect.top, startRect.left + 2.0f, startRect.bottom);
          selectTask.editor.endCursorRect.set(endRect.right - 2.0f, endRect.top, endRect.right, endRect.bottom);
        }
        selectTask.editor.startAuxRect.setEmpty();
        selectTask.editor.endAuxRect.setEmpty();
        // The info is stored in selectInfoAlt, the same field that SelectionUpdateTask's non-zero
        // mode writes, and not in selectInfo.
        selectTask.editor.selectInfoAlt = selectInfo;
        selectTask.editor.updateSelectBounds();

        selectTask.editor.pageView.invalidate();
        selectTask.editor.handler.post(new DispatchRunnable(selectTask.editor.pageView, 4));
        selectTask.editor.applyFontToSelection(null);
        selectTask.editor.updateImageBounds();
    }
}
