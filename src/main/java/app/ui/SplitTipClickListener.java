/*
 * Chooses one of three behaviours by action. With 0, it calls a PreviewMenuSheet's sheetListener
 * and cancels the sheet. With 1, it clears the split tip flag; if an actionListener exists, it
 * queues a SplitTask for the sheet's entity and records action 310, and then cancels the sheet.
 * Any other value forwards the click to an ImageView target.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import app.preview.listeners.PreviewActionListener;
import app.preview.listeners.PreviewCallback;
import app.preview.listeners.SplitTask;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class SplitTipClickListener
extends ViewClickListener {

    public final int action;
    /**
     * Must be a PreviewMenuSheet for action 0 or 1 and an ImageView for any other value, or the
     * cast throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    @Override
    public final void onViewClick(View view) {
        KeyEvent.Callback callback = this.target;
        int n = this.action;
        if (n != 0) {
            if (n != 1) {
                ((ImageView) callback).performClick();
            } else {
                // The flag is cleared before the listener check, so the tip stays off even if no
                // task is queued.
                PrefsHelper.putBoolean(view.getContext(), "key_need_show_split_tip", false);
                PreviewMenuSheet previewMenuSheet = (PreviewMenuSheet) callback;
                PreviewCallback previewCallback = previewMenuSheet.actionListener;
                if (previewCallback != null) {
                    PdfPreviewEntity pdfPreviewEntity = previewMenuSheet.previewEntity;
                    boolean compact = previewMenuSheet.compact;
                    ReaderPreviewActivity activity = previewCallback.activity;
                    activity.performAction(new SplitTask(activity, pdfPreviewEntity, compact));
                    ReaderPreviewActivity.recordAction(activity, 310);
                }
                // The sheet is cancelled whether or not a task was queued.
                previewMenuSheet.cancel();
            }
        } else {
            PreviewMenuSheet previewMenuSheet = (PreviewMenuSheet) callback;
            PreviewActionListener previewActionListener = previewMenuSheet.sheetListener;
            if (previewActionListener != null) {
                // sheetListener may be null; the sheet is still cancelled below.
                previewActionListener.onAction();
            }
            previewMenuSheet.cancel();
        }
    }

    public SplitTipClickListener(KeyEvent.Callback callback, int n) {
        this.action = n;
        this.target = callback;
    }
}
