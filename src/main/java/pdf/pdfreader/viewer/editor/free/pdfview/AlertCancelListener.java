/*
 * Replies ButtonPressed.None to a pending PDF alert when its dialog is cancelled, then resumes
 * waiting for alerts, as the button listener does.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.content.DialogInterface;

import lib.zj.pdfeditor.PDFAlert;
import lib.zj.pdfeditor.ReaderPDFCore;

public final class AlertCancelListener implements DialogInterface.OnCancelListener {
    public final ReaderPreviewActivity holder;
    public final PDFAlert alert;

    public AlertCancelListener(ReaderPreviewActivity holder, PDFAlert alert) {
        this.holder = holder;
        this.alert = alert;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ReaderPreviewActivity readerPreviewActivity = holder;
        readerPreviewActivity.alertDialog = null;

        // When alerts are inactive, only the dialog reference is cleared and no reply is sent to
        // the core.
        if (readerPreviewActivity.alertsActive) {
            alert.buttonPressed = PDFAlert.ButtonPressed.None;
            ReaderPDFCore core = readerPreviewActivity.core;
            if (core != null) {
                core.replyToAlert(alert);
            }

            holder.waitForAlerts();
        }
    }
}
