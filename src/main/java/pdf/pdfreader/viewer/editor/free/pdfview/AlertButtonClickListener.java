/*
 * Turns a dialog button press into the reply to a pending PDF alert. It maps the pressed button to
 * one of the alert's choices, sends the alert back to the core and then waits for the next alert.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.content.DialogInterface;

import lib.zj.pdfeditor.PDFAlert;
import lib.zj.pdfeditor.ReaderPDFCore;

public final class AlertButtonClickListener implements DialogInterface.OnClickListener {
    public final ReaderPreviewActivity holder;
    public final PDFAlert alert;
    public final PDFAlert.ButtonPressed[] buttons;

    public AlertButtonClickListener(ReaderPreviewActivity holder, PDFAlert alert, PDFAlert.ButtonPressed[] buttons) {
        this.holder = holder;
        this.alert = alert;
        this.buttons = buttons;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReaderPreviewActivity readerPreviewActivity = holder;
        // Cleared before the alertsActive check, so the reference is dropped even when alerts have
        // stopped.
        readerPreviewActivity.alertDialog = null;

        if (readerPreviewActivity.alertsActive) {
            PDFAlert.ButtonPressed[] buttons = this.buttons;

            int index;
            // which is a DialogInterface button constant: -3 (neutral) picks index 2, -2
            // (negative) picks 1, and anything else, such as -1 (positive), picks 0.
            if (which == -3) {
                index = 2;
            } else if (which != -2) {
                index = 0;
            } else {
                index = 1;
            }

            alert.buttonPressed = buttons[index];

            ReaderPDFCore core = readerPreviewActivity.core;
            if (core != null) {
                core.replyToAlert(alert);
            }

            holder.waitForAlerts();
        }
    }
}
