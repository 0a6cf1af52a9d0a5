/*
 * Moves one text block to a new left, top and right edge in the page editor, saves it, records the
 * change, and redraws the editor, the block and the page overlay. The task acts only when four
 * things still hold: the controller's request id equals this task's page number, the state is
 * ADJUST_TEXT_BLOCK, the page is not busy, and the selected block still has this index. A task
 * queued before the user moved on therefore does nothing.
 */
package app.callbacks2;

import android.graphics.RectF;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.text.editor.TextEditorController;
import lib.zj.pdfeditor.text.editor.TextEditorState;

public final class AdjustBlockBoundsTask extends PrioritizedRunnable {
    public final TextEditorController editor;
    public final int pageNumber;
    public final int blockIndex;
    public final RectF bounds;

    public AdjustBlockBoundsTask(TextEditorController controller, int i, int i2, RectF rectF) {
        this.editor = controller;
        this.pageNumber = i;
        this.blockIndex = i2;
        this.bounds = rectF;
    }

    @Override
    public final int getPriority() { return 90; }

    @Override
    public final void run() {
        if (this.editor.editor != null) {
            if (BaseEditorController.isPageBusy(this.pageNumber)) {
                return;
            }
            if (this.pageNumber == this.editor.requestId && this.editor.state == TextEditorState.ADJUST_TEXT_BLOCK && this.editor.selectedBlock != null && this.editor.selectedBlock.index == this.blockIndex) {
                // Only the left, top and right edges of bounds are passed to the save call; its
                // bottom is not sent.
                this.editor.editor.editorAdjustBlockBoundsAndSave(this.pageNumber, this.blockIndex, this.bounds.left, this.bounds.top, this.bounds.right);
                // The recorded action code depends on the controller's mode: 1 in text mode and 3
                // otherwise.
                if (this.editor.isTextMode()) {
                    this.editor.editor.recordEditorTextOrImageAction(this.pageNumber, 1);
                } else {
                    this.editor.editor.recordEditorTextOrImageAction(this.pageNumber, 3);
                }
                // Redraws run in this order: the editor view, then the adjusted block, then the
                // overlay. The overlay is skipped when no page view overlay is attached.
                TextEditorController controller = this.editor;
                TextEditorController.refreshEditorView(controller);
                controller.refreshBlock(this.blockIndex, null);
                PDFPageView pdfpageview = this.editor.pageViewOverlay;
                if (pdfpageview != null) {
                    pdfpageview.refreshContent();
                }
            }
        }
    }
}
