/*
 * Toggles the signature color sheet when its button is clicked, logging the click and, separately,
 * each time the sheet is opened. When the color sheet exists, the size sheet is dismissed so both
 * aren't left open, and the color sheet's selection is set to the signature's current path color.
 */
package app.preview.listeners;

import android.view.View;

import app.analytics.EventLogger;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ColorSheetClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity activity;

    public ColorSheetClickListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.logEvent(this.activity, kotlin.collections.i_2.k(
                "PmkBbAdzMWdu",
                "Sxd0tolw"
        ), kotlin.collections.i_2.k(
                "K2kKbgdjN2wbcgxjGGkmaw==",
                "XzW8f0kp"
        ));
        ReaderPreviewActivity activity = this.activity;
        // With no color sheet, only the click event is logged. signSizeSheet has no null check
        // here, so it must exist whenever the color sheet does.
        if (activity.signColorSheet != null) {
            if (activity.signColorSheet.isShowing()) {
                activity.signColorSheet.dismiss();
            } else {
                EventLogger.logEvent(this.activity, kotlin.collections.i_2.k(
                        "PmkBbAdzMWdu",
                        "ASQuM59L"
                ), kotlin.collections.i_2.k(
                        "K2kKbgdhPGoBcydfF28pbydfOmFLZT9fO2gMdw==",
                        "Hc7GS4PW"
                ));
                activity.signColorSheet.show();
            }
            activity.signSizeSheet.dismiss();
            if (activity.signatureView != null) {
                activity.signColorSheet.setSelectColor(activity.signatureView.getCurrentPathSignColor());
            }
        }
    }
}
