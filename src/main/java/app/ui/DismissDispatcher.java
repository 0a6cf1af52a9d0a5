package app.ui;

import android.content.DialogInterface;
import android.os.Handler;

import kotlin.collections.i_2;

import app.analytics.EventLogger;
import callback.ActionCallback;
import kotlin.Unit;
import app.ui.dialog.ProgressDialog2;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity;
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity;
import pdf.pdfreader.viewer.editor.free.ui.dialog.ScannerInfoDialog;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ScannerInfoDialog scannerInfoDialog = (ScannerInfoDialog) obj;
                if (!scannerInfoDialog.actionTaken) {
                    EventLogger.logLabeledEvent(scannerInfoDialog.getContext(), i_2.k("", ""), i_2.k("", ""), scannerInfoDialog.getTrackingLabel(), false);
                    break;
                }
                break;
            case 1:
                ProgressDialog2 progressDialog2 = (ProgressDialog2) obj;
                progressDialog2.resetProgress();
                ActionCallback<Unit> actionCallback = progressDialog2.callback;
                if (actionCallback != null) {
                    actionCallback.invoke();
                    break;
                }
                break;
            case 2:
                String str = Pdf2ImageBaseActivity.EXTRA_PREVIEW_ENTITY;
                Pdf2ImageBaseActivity pdf2ImageBaseActivity = (Pdf2ImageBaseActivity) obj;
                ((Handler) pdf2ImageBaseActivity.handlerDelegate.getValue()).removeCallbacks(pdf2ImageBaseActivity.pendingRunnable);
                pdf2ImageBaseActivity.runnablePosted = false;
                break;
            default:
                Word2PDFConvertActivity.Launcher launcher = Word2PDFConvertActivity.launcher;
                Word2PDFConvertActivity word2PDFConvertActivity = (Word2PDFConvertActivity) obj;
                ((Handler) word2PDFConvertActivity.handlerDelegate.getValue()).removeCallbacks(word2PDFConvertActivity.pendingRunnable);
                word2PDFConvertActivity.runnablePosted = false;
                break;
        }
    }

    public DismissDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
