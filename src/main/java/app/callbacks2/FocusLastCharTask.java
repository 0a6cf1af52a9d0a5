/*
 * Places the text cursor inside the selected block, then lays out the dot handles. The tap point
 * is used when it hits a character, and the block's last character is used otherwise. The guard
 * drops the task if the editor is gone, the page is busy, the controller now serves another
 * request, or the selected block changed since the task was built.
 */
package app.callbacks2;

import android.graphics.PointF;

import lib.zj.pdfeditor.text.editor.TextEditorController;

public final class FocusLastCharTask extends PrioritizedRunnable {
    public final TextEditorController editor;
    public final TextBlock selection;
    public final int pageNumber;
    public final float x;
    public final float y;
    public final PointF point;
    public final boolean scrolling;

    public FocusLastCharTask(TextEditorController controller, TextBlock textBlock, int i, float f2, float f3, PointF pointF, boolean z) {
        this.editor = controller;
        this.selection = textBlock;
        this.pageNumber = i;
        this.x = f2;
        this.y = f3;
        this.point = pointF;
        this.scrolling = z;
    }

    @Override
    public final int getPriority() { return 94; }

    @Override
    public final void run() {
        if (this.editor.editor != null && this.selection != null && this.selection == this.editor.selectedBlock && !BaseEditorController.isPageBusy(this.pageNumber) && this.editor.requestId == this.pageNumber) {
            // Fall back to the last character when the point is unset or hits no character.
            if (!(this.x >= 0.0f) || !(this.y >= 0.0f) || this.editor.editor.locateCharFromPoint(this.pageNumber, this.point, this.selection.index) == null) {
                // !(x >= 0) is true for negative values and for NaN, so either one marks the point
                // as unset. The hit test itself probes point, not x and y, and its rectangle is
                // used only to choose the fallback.
                this.editor.editor.editorFocusLastChar(this.pageNumber, this.selection.index);
            }
            // The overlay is asked for edit focus only when the task was not built while
            // scrolling. The dot handles are laid out either way.
            if (!this.scrolling && this.editor.pageViewOverlay != null) {
                this.editor.pageViewOverlay.requestEditFocus();
            }
            TextEditorController.layoutDotHandles(this.editor);
        }
    }
}
