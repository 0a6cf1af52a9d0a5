/*
 * For action 0, it shares the sheet's entity through a ShareTask, records action 300, hides the
 * share item's red dot if it is showing, and cancels the sheet. Any other action only forwards the
 * click to an ImageView target.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import app.preview.listeners.PreviewCallback;
import app.preview.listeners.ShareTask;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.MoreMenuItemView;

public final class MoreMenuClickListener
extends ViewClickListener {

    public final int action;
    /**
     * Must be a PreviewMenuSheet for action 0 and an ImageView for any other value, or the cast
     * throws.
     */
    public final KeyEvent.Callback target;

    @Override
    public final void onViewClick(View view) {
        KeyEvent.Callback callback = this.target;
        int n = this.action;
        if (n != 0) {
            ((ImageView) callback).performClick();
        } else {
            PreviewMenuSheet previewMenuSheet = (PreviewMenuSheet) callback;
            PreviewCallback previewCallback = previewMenuSheet.actionListener;
            if (previewCallback != null) {
                PdfPreviewEntity pdfPreviewEntity = previewMenuSheet.previewEntity;
                ReaderPreviewActivity activity = previewCallback.activity;
                activity.performAction(new ShareTask(0, activity, pdfPreviewEntity));
                ReaderPreviewActivity.recordAction(activity, 300);
            }
            MoreMenuItemView shareItem = previewMenuSheet.shareItem;
            // Only a visible red dot is hidden and marked seen, so later taps don't write the
            // preference again.
            if (shareItem != null && shareItem.isRedDotVisible()) {
                previewMenuSheet.shareItem.setRedDotVisible(false);
                PrefsHelper.markRedDotSeen(previewMenuSheet.getContext());
            }
            // Cancelling happens even without an actionListener, but only on this branch; the
            // ImageView branch leaves any sheet open.
            previewMenuSheet.cancel();
        }
    }

    public MoreMenuClickListener(KeyEvent.Callback callback, int n) {
        this.action = n;
        this.target = callback;
    }
}
