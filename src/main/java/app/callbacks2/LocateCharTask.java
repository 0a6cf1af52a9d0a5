/*
 * Hit-tests a tap against the characters of the selected text block. When the tap misses, it
 * retries once at the centre of the given bounds. On a hit it posts an ActivityRunnable of kind 2
 * to the controller's handler and lays out the dot handles. It returns early if the editor is
 * gone, the page is busy, the request id differs, the state is NONE, or the block is no longer
 * selected.
 */
package app.callbacks2;

import android.graphics.PointF;
import android.graphics.RectF;

import lib.zj.pdfeditor.text.editor.TextEditorController;
import lib.zj.pdfeditor.text.editor.TextEditorState;

public final class LocateCharTask extends PrioritizedRunnable {
    public final TextEditorController editor;
    public final int pageNumber;
    public final TextBlock selection;
    public final float x;
    public final float y;
    public final RectF bounds;

    public LocateCharTask(TextEditorController controller, int i, TextBlock textBlock, float f2, float f3, RectF rectF) {
        this.editor = controller;
        this.pageNumber = i;
        this.selection = textBlock;
        this.x = f2;
        this.y = f3;
        this.bounds = rectF;
    }

    @Override
    public final int getPriority() { return 94; }

    @Override
    public final void run() {
        if (this.editor.editor == null || BaseEditorController.isPageBusy(this.pageNumber) || this.pageNumber != this.editor.requestId || this.editor.state == TextEditorState.NONE || this.selection == null || this.selection != this.editor.selectedBlock) {
            return;
        }
        RectF charRect = this.editor.editor.locateCharFromPoint(this.pageNumber, new PointF(this.x, this.y), this.selection.index);
        // Fallback example: bounds (10,20)-(110,60) give a second probe at (60,40).
        if (charRect == null) {
            charRect = this.editor.editor.locateCharFromPoint(this.pageNumber, new PointF(this.bounds.centerX(), this.bounds.centerY()), this.selection.index);
        }
        if (charRect != null) {
            // The located rectangle only decides whether this step runs; it is not passed on. The
            // handles are laid out right away, while the ActivityRunnable waits in the handler
            // queue.
            this.editor.handler.post(new actions.ActivityRunnable(this, 2));
            TextEditorController.layoutDotHandles(this.editor);
        }
    }
}
