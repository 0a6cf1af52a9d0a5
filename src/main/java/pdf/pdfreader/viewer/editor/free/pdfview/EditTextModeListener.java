/*
 * On confirm, switches the reader into text-editing mode, clears the pending edit-text request
 * flag and gives the reader view a fresh EditorRules; cancelling does nothing.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import lib.zj.pdfeditor.EditorRules;
import lib.zj.pdfeditor.ReaderView;

public final class EditTextModeListener implements ReaderPreviewActivity.ConfirmCallback {
    public final ReaderPreviewActivity.EditTextRequest host;

    public EditTextModeListener(ReaderPreviewActivity.EditTextRequest host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        ReaderPreviewActivity.EditTextRequest host = this.host;
        host.activity.switchEditorMode(PDFTextEditorMode.EDIT_TEXT, true);
        // The flag is cleared after the mode switch, so the request counts as handled.
        host.activity.editTextRequested = false;
        ReaderView view = this.host.activity.readerView;
        if (view != null) {
            view.setEditorRules(new EditorRules());
        }
    }

    @Override
    public final void onCancel() {
    }
}
