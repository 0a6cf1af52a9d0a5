/*
 * Stores new select info on the text editor controller and reapplies fonts, in one of two modes.
 * Mode 0 writes selectInfo and calls applyFontToImage, and does nothing when the new info is null.
 * Any other mode writes selectInfoAlt without a null check and calls applyFontToSelection. In both
 * modes, when there was earlier info and the action is CHANGE_FONT, the pending preview listener
 * gets the new font name and whether it equals the old one. The listener is then set to null, so
 * it is told once.
 */
package app.callbacks2;

import android.text.TextUtils;

import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.text.editor.TextEditorAction;
import lib.zj.pdfeditor.text.editor.TextEditorController;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class SelectionUpdateTask implements Runnable {
    public final int mode;
    public final TextEditorController editor;
    public final ReaderPDFCore.SelectInfo selectInfo;
    public final TextEditorAction action;

    public SelectionUpdateTask(TextEditorController editor, ReaderPDFCore.SelectInfo selectInfo, TextEditorAction action, int i) {
        this.mode = i;
        this.editor = editor;
        this.selectInfo = selectInfo;
        this.action = action;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity.FontChangeListener listener;
        switch (this.mode) {
            case 0:
                TextEditorController controller = this.editor;
                ReaderPDFCore.SelectInfo selectInfo = this.selectInfo;
                TextEditorAction action = this.action;
                if (selectInfo != null) {
                    // The old value is kept before the overwrite so its name can be compared with
                    // the new one.
                    ReaderPDFCore.SelectInfo previousInfo = controller.selectInfo;
                    controller.selectInfo = selectInfo;
                    if (previousInfo != null && action == TextEditorAction.CHANGE_FONT && (listener = controller.previewActivityCallback) != null) {
                        // TextUtils.equals counts two nulls as equal. Example: old name Serif and
                        // new name Serif give true, while an old null and a new Serif give false.
                        listener.onFontChanged(selectInfo.name, TextUtils.equals(previousInfo.name, selectInfo.name), false);
                        controller.previewActivityCallback = null;
                    }
                    controller.applyFontToImage(action);
                    return;
                }
                controller.getClass();
                return;
            default:
                TextEditorController altController = this.editor;
                ReaderPDFCore.SelectInfo altInfo = this.selectInfo;
                TextEditorAction altAction = this.action;
                // Unlike mode 0, there is no null check here, so a null altInfo clears
                // selectInfoAlt before applyFontToSelection runs.
                ReaderPDFCore.SelectInfo previous = altController.selectInfoAlt;
                altController.selectInfoAlt = altInfo;
                if (previous != null && altAction == TextEditorAction.CHANGE_FONT && (altController.previewActivityCallback != null)) {
                    ReaderPreviewActivity.FontChangeListener altListener = altController.previewActivityCallback;
                    altListener.onFontChanged(altInfo.name, TextUtils.equals(previous.name, altInfo.name), false);
                    altController.previewActivityCallback = null;
                }
                altController.applyFontToSelection(altAction);
                return;
        }
    }
}
