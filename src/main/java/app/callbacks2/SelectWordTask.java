/*
 * Turns a tap inside the selected text block into a word selection. After checking the editor,
 * page, state, select info and selected block, it hit-tests the tap. On a hit it asks the core for
 * the word's rectangle and probes the characters just inside both ends of that word. It then posts
 * a ViewUpdateTask that starts the selection from the start, end and word rectangles. If the word
 * or either end probe is missing, it posts a DispatchRunnable carrying only the tapped character's
 * rectangle.
 */
package app.callbacks2;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;

import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.text.editor.TextEditorController;
import lib.zj.pdfeditor.text.editor.TextEditorState;

public final class SelectWordTask extends PrioritizedRunnable {
    public final TextEditorController editor;
    public final int pageNumber;
    public final ReaderPDFCore.SelectInfo selectInfo;
    public final TextBlock selection;
    public final PointF point;
    public final SelectionCallback callback;
    public final RectF bounds;

    public SelectWordTask(TextEditorController controller, int i, ReaderPDFCore.SelectInfo selectInfo, TextBlock textBlock, PointF pointF, SelectionCallback selectionCallback, RectF rectF) {
        this.editor = controller;
        this.pageNumber = i;
        this.selectInfo = selectInfo;
        this.selection = textBlock;
        this.point = pointF;
        this.callback = selectionCallback;
        this.bounds = rectF;
    }

    @Override
    public final int getPriority() { return 80; }

    @Override
    public final void run() {
        if (this.editor.editor == null || BaseEditorController.isPageBusy(this.pageNumber) || this.pageNumber != this.editor.requestId || this.editor.state == TextEditorState.NONE || this.selectInfo == null || this.selection == null || this.selection != this.editor.selectedBlock) {
            return;
        }
        // charRect is the rectangle of the character under point, or null when the tap misses
        // every character of the block.
        RectF charRect = this.editor.editor.locateCharFromPoint(this.pageNumber, this.point, this.selection.index);
        if (charRect != null) {
            // The word is requested only after a successful hit test, and this call takes no point
            // of its own.
            RectF textRect = this.editor.editor.editorSelectWord();
            if (textRect != null) {
                // Probe the characters at both edges of the selected word.
                RectF startRect = this.editor.editor.locateCharFromPoint(this.pageNumber, new PointF(textRect.left + this.selectInfo.minSize * 0.1f, textRect.centerY()), this.selection.index);
                // Each probe shifts inward by 10% of minSize so it lands inside the first or last
                // character. Example: minSize 12 moves each probe 1.2 inward.
                RectF endRect = this.editor.editor.locateCharFromPoint(this.pageNumber, new PointF(textRect.right - this.selectInfo.minSize * 0.1f, textRect.centerY()), this.selection.index);
                // If either probe misses, the task falls back to the single-character result, the
                // same as when no word rectangle comes back.
                if (startRect == null || endRect == null) {
                    this.editor.handler.post(new DispatchRunnable(0, this, charRect, this.callback));
                    return;
                }
                Handler handler = this.editor.handler;
                // ViewUpdateTask mode 0 reads its arguments in this order: this task, the start
                // character, the end character, the whole word, and the callback.
                handler.post(new ViewUpdateTask(0, this, startRect, endRect, textRect, this.callback));
                return;
            }
            this.editor.handler.post(new DispatchRunnable(0, this, charRect, this.callback));
        } else if (this.editor.state == TextEditorState.EDIT_TEXT && !this.bounds.isEmpty()) {
            // On a miss while editing text with non-empty bounds, the centre of bounds is probed;
            // nothing is posted on this path.
            this.editor.editor.locateCharFromPoint(this.pageNumber, new PointF(this.bounds.centerX(), this.bounds.centerY()), this.selection.index);
        }
    }
}
