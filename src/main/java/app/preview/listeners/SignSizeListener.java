/*
 * Resizes the selected signature live while a size control moves, and records one undo entry per
 * finished change. onSizeChanging saves the starting size on its first call and applies each new
 * size. onSizeSelected compares the final size with that start, records a Size action if they
 * differ, and resets the start to -1.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.SignSizeBottomSheetView;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignatureImageView;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignAction;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignActionInfo;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

import undo.SignUndoManager;

public final class SignSizeListener implements SignSizeBottomSheetView.OnSizeChangeListener {
    public final ReaderPreviewActivity activity;
    // Size before the current change started, -1 when no change is in progress.
    public int selectedSize;

    public SignSizeListener(ReaderPreviewActivity activity) {
        this.activity = activity;
        this.selectedSize = -1;
    }

    @Override
    public final void onSizeSelected(int progress) {
        ReaderPreviewActivity activity = this.activity;
        if (activity.signatureView != null) {
            // Example: a drag from 5 through 6 and 7 to 8 records one entry, from 5 to 8. A drag
            // that returns to 5, or a selection with no earlier changing call, records none.
            if (!(this.selectedSize == -1 || this.selectedSize == progress)) {
                SignActionInfo lastActionInfo = activity.currentSignAction;
                if (lastActionInfo != null) {
                    // The cached stamp image is cleared only when the action has path info with a
                    // null or empty path list and also has stamp data.
                    if (!(lastActionInfo.getSignPathActionInfo() == null || ((activity.currentSignAction.getSignPathActionInfo().getSignPathInfoList() != null && !activity.currentSignAction.getSignPathActionInfo().getSignPathInfoList().isEmpty()) || activity.currentSignAction.getStampAnnotData() == null))) {
                        activity.currentSignAction.getStampAnnotData().cachedImage = null;
                    }
                    // The copy taken before setSignPathActionInfo is the undo state, and the
                    // second copy carries the resized path info as the new state.
                    SignActionInfo previousInfo = new SignActionInfo(activity.currentSignAction);
                    SignActionInfo signActionInfo = new SignActionInfo(activity.currentSignAction);
                    signActionInfo.setSignPathActionInfo(activity.signatureView.getSignPathActionInfo());
                    signActionInfo.setAction(SignAction.Size);
                    SignUndoManager.Holder.INSTANCE.recordAction(previousInfo, signActionInfo);
                    activity.markDocumentChanged();
                    activity.currentSignAction = new SignActionInfo(signActionInfo);
                    activity.updateUndoButtons();
                }
            }
            // The reset runs whether or not an entry was recorded, but only while a signature view
            // exists.
            this.selectedSize = -1;
        }
    }

    @Override
    public final void onSizeChanging(int progress) {
        ReaderPreviewActivity activity = this.activity;
        if (activity.signatureView != null) {
            if (this.selectedSize == -1) {
                // Only the first call of a change captures the size, so later calls keep the
                // original starting value.
                this.selectedSize = activity.signatureView.getCurrentPathSignSize();
            }
            SignatureImageView signatureView = activity.signatureView;
            SignPathActionInfo pathInfo = signatureView.pathActionInfo;
            if (pathInfo != null) {
                pathInfo.setSize(progress);
                if (signatureView.isStamp()) {
                    signatureView.refreshStamp();
                    signatureView.invalidate();
                } else {
                    signatureView.redraw(null);
                }
            }
        }
    }
}
