/*
 * Applies a color picked from the signature color list to the selected signature. It recolors the
 * signature's path info and redraws it, records an undo entry only when the color actually
 * changed, and refreshes the color panel. Nothing happens without both a signature view and a
 * current sign action.
 */
package app.preview.listeners;

import app.font.keys.ColorEntry;
import adapter.SignColorAdapter;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignatureImageView;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignAction;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignActionInfo;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

import undo.SignUndoManager;

public final class SignColorListener implements SignColorAdapter.OnSignColorSelectedListener {
    public final ReaderPreviewActivity activity;

    public SignColorListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(ColorEntry entry) {
        ReaderPreviewActivity activity = this.activity;
        if (activity.signatureView == null) {
            return;
        }
        if (activity.currentSignAction != null) {
            // The old color is read before setColor runs, so the later comparison sees the value
            // from before this pick.
            int oldColor = activity.signatureView.getCurrentPathSignColor();
            if (activity.currentSignAction.getStampAnnotData() != null) {
                // The stamp's cached image is cleared so it isn't reused after the color changes.
                activity.currentSignAction.getStampAnnotData().cachedImage = null;
            }
            SignatureImageView signatureView = activity.signatureView;
            SignPathActionInfo pathInfo = signatureView.pathActionInfo;
            int newColor = entry.color;
            if (pathInfo != null) {
                pathInfo.setColor(newColor);
                // Stamps are rebuilt and invalidated, and other signatures are redrawn. With no
                // path info nothing is redrawn, but the undo check still runs.
                if (signatureView.isStamp()) {
                    signatureView.refreshStamp();
                    signatureView.invalidate();
                } else {
                    signatureView.redraw(null);
                }
            }
            if (oldColor != newColor) {
                // Two copies of the current action are made: one stays unchanged as the undo
                // state, and the other gets the new path info and the Color action as the new
                // state.
                SignActionInfo previousInfo = new SignActionInfo(activity.currentSignAction);
                SignActionInfo signActionInfo = new SignActionInfo(activity.currentSignAction);
                signActionInfo.setSignPathActionInfo(activity.signatureView.getSignPathActionInfo());
                signActionInfo.setAction(SignAction.Color);
                SignUndoManager.Holder.INSTANCE.recordAction(previousInfo, signActionInfo);
                activity.markDocumentChanged();
                // currentSignAction becomes a new object built from the recorded state, not the
                // instance handed to the undo manager.
                activity.currentSignAction = new SignActionInfo(signActionInfo);
                activity.updateUndoButtons();
            }
            activity.refreshSignColorPanel();
        }
    }
}
