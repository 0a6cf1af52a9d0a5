/*
 * Handles two items of a PreviewMenuSheet chosen by action. Any nonzero value clears the merge tip
 * flag; if the sheet has an actionListener, it also queues a MergeTask for the sheet's entity and
 * records action 309. A value of 0 calls the sheet's sheetListener. The sheet is cancelled in both
 * cases.
 */
package app.ui;

import android.view.View;

import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import app.preview.listeners.MergeTask;
import app.preview.listeners.PreviewActionListener;
import app.preview.listeners.PreviewCallback;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class MergeTipClickListener
extends ViewClickListener {

    public final int action;
    public final PreviewMenuSheet dialog;

    @Override
    public final void onViewClick(View view) {
        PreviewMenuSheet previewMenuSheet = this.dialog;
        int n = this.action;
        if (n != 0) {
            // The tip flag is cleared before the listener check, so it stays off even when no task
            // is queued.
            PrefsHelper.putBoolean(view.getContext(), "key_need_show_merge_tip", false);
            PreviewCallback previewCallback = previewMenuSheet.actionListener;
            if (previewCallback != null) {
                PdfPreviewEntity pdfPreviewEntity = previewMenuSheet.previewEntity;
                boolean compact = previewMenuSheet.compact;
                ReaderPreviewActivity activity = previewCallback.activity;
                // The sheet's compact flag is passed to the task as it is.
                activity.performAction(new MergeTask(activity, pdfPreviewEntity, compact));
                ReaderPreviewActivity.recordAction(activity, 309);
            }
        } else {
            PreviewActionListener previewActionListener = previewMenuSheet.sheetListener;
            if (previewActionListener != null) {
                // sheetListener may be null; the sheet is still cancelled below.
                previewActionListener.onAction();
            }
        }
        previewMenuSheet.cancel();
    }

    public MergeTipClickListener(PreviewMenuSheet previewMenuSheet, int n) {
        this.action = n;
        this.dialog = previewMenuSheet;
    }
}
