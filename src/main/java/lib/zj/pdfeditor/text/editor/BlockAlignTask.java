/*
 * Background task at priority 90 that applies a new alignment to the selected text block, saves
 * and records the change, reads back the alignment the editor actually stored, and shows it on the
 * overlay view. It then refreshes handles or the selection according to the editor state captured
 * when the task was built. If the controller has moved on before the task runs, it does nothing.
 */
package lib.zj.pdfeditor.text.editor;

import app.callbacks2.BaseEditorController;
import app.callbacks2.PrioritizedRunnable;
import app.callbacks2.TextBlock;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.ReaderPDFCore;

public final class BlockAlignTask extends PrioritizedRunnable {
    public final ReaderPDFCore.Alignment alignment;
    public final TextBlock block;
    public final int blockIndex;
    public final TextEditorController owner;
    public final TextEditorState state;

    /**
     * Captures the index, block and state at creation; run compares them with the owner's current
     * values to decide whether the task is still relevant.
     */
    public BlockAlignTask(TextEditorController c, int i, TextBlock block, ReaderPDFCore.Alignment alignment, TextEditorState state) {
        super();
        this.owner = c;
        this.blockIndex = i;
        this.block = block;
        this.alignment = alignment;
        this.state = state;
    }

    public int getPriority() {
        return 90;
    }

    @Override
    public void run() {
        // Drops stale work: no editor, busy index, a request id that has changed, or a selected
        // block that is no longer this exact object (reference comparison).
        if (this.owner.editor != null && !BaseEditorController.isPageBusy(this.blockIndex) && this.blockIndex == this.owner.requestId && this.block == this.owner.selectedBlock) {
            this.owner.editor.editorBlockSetAlignment(this.blockIndex, this.block.blockId, this.alignment.getAlign());
            this.owner.editor.editorSaveContent(this.blockIndex);
            // The recorded action code depends on whether the controller is in text mode.
            if (this.owner.isTextMode()) {
                this.owner.editor.recordEditorTextOrImageAction(this.blockIndex, 1);
            } else {
                this.owner.editor.recordEditorTextOrImageAction(this.blockIndex, 3);
            }
            // The alignment is read back rather than taken from the request, so the block and the
            // overlay show what the editor stored.
            int align = this.owner.editor.editorGetBlockAlignment(this.blockIndex, this.block.blockId);
            this.block.currentAlignment = align;
            // The overlay update is posted to the handler, and the overlay is read when the post
            // runs, because it may be null by then.
            this.owner.handler.post(new Runnable() {
                @Override
                public final void run() {
                    PDFPageView overlay = BlockAlignTask.this.owner.pageViewOverlay;
                    if (overlay != null) {
                        overlay.onAlignmentChanged(align);
                    }
                }
            });
            int blockId = this.block.blockId;
            this.alignment.getAlign();
            TextEditorController.refreshEditorView(this.owner);
            // Uses the state captured at creation, not the owner's current state; any other state
            // gets only the view refresh above.
            switch (this.state) {
                case EDIT_TEXT:
                    TextEditorController.layoutBlockHandles(this.owner, this.blockIndex);
                    return;
                case ADJUST_TEXT_BLOCK:
                    this.owner.refreshBlock(this.block.blockId, null);
                    return;
                // Selection mode refreshes the block and then selects in it again with a null
                // point.
                case SELECT_TEXT:
                    this.owner.refreshBlock(this.block.blockId, null);
                    TextEditorController.selectAtPoint(this.owner, this.blockIndex, this.block.blockId, null);
                    return;
                default:
                    return;
            }
        }
    }
}
