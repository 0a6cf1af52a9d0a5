/*
 * Handles clicks for the signature tools, with kind choosing the job. Kind 0 toggles sign mode
 * based on isSignMode. Any other kind deletes the selected signature, records the change in
 * SignHistory and refreshes the sign UI.
 */
package app.preview.listeners;

import android.view.View;

import sign.SignHistory;
import app.gesture.StampAnnotation;
import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignAction;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignActionInfo;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

public final class SignActionClickListener extends ViewClickListener {
    public final ReaderPreviewActivity activity;
    public final int kind;

    public SignActionClickListener(ReaderPreviewActivity readerPreviewActivity, int i) {
        this.kind = i;
        this.activity = readerPreviewActivity;
    }

    @Override
    public final void onViewClick(View view) {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        switch (kind) {
            case 0:
                if (readerPreviewActivity.isSignMode) {
                    readerPreviewActivity.exitSignMode();
                    return;
                } else {
                    readerPreviewActivity.enterSignMode();
                    return;
                }

            case 1:
            default:
                readerPreviewActivity.clearSignSelection();
                // Both entries are built from currentSignAction and differ only in action: the
                // first is marked Add, the second Remove, and they are recorded in that order.
                SignActionInfo signActionInfo = new SignActionInfo(readerPreviewActivity.currentSignAction);
                signActionInfo.setAction(SignAction.Add);
                SignActionInfo signActionInfo2 = new SignActionInfo(readerPreviewActivity.currentSignAction);
                signActionInfo2.setAction(SignAction.Remove);
                SignHistory.Holder.INSTANCE.record(signActionInfo, signActionInfo2);
                readerPreviewActivity.removeSelectedSign();
                readerPreviewActivity.currentSignAction = new SignActionInfo(signActionInfo2);
                SignPathActionInfo signPathActionInfo = signActionInfo2.getSignPathActionInfo();
                StampAnnotation stampAnnotData = signActionInfo2.getStampAnnotData();
                // Map entries under the stamp's id are removed only when both path info and stamp
                // data exist; a signature missing either keeps its entries.
                if (signPathActionInfo != null && stampAnnotData != null) {
                    readerPreviewActivity.signPathMap.remove(Long.valueOf(stampAnnotData.id));
                    readerPreviewActivity.stampAnnotMap.remove(Long.valueOf(stampAnnotData.id));
                }
                // Views, toolbar and change notice refresh after the maps are updated, and
                // hasSignChanges is set last.
                readerPreviewActivity.refreshSignViews();
                readerPreviewActivity.updateSignToolbar(readerPreviewActivity.signToolbarState);
                readerPreviewActivity.notifyChanged();
                readerPreviewActivity.hasSignChanges = true;
                return;
        }
    }
}
