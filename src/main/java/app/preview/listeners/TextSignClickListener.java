/*
 * Toggles the signature size sheet when its button is clicked, logging the click and each opening.
 * It then dismisses the color sheet so only the size sheet can be open, and sets the sheet to the
 * signature's current path size.
 */
package app.preview.listeners;

import android.view.View;

import app.analytics.EventLogger;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class TextSignClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity activity;

    public TextSignClickListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.logEvent(this.activity, kotlin.collections.i_2.k(
                "F2k4bCVzAmdu",
                "eRqTzkdK"
        ), kotlin.collections.i_2.k(
                "K2kKbgdsMW4RXzBsHWNr",
                "ozg3SpJE"
        ));
        ReaderPreviewActivity activity = this.activity;
        // signSizeSheet has no null check, so it must exist before this listener runs;
        // signColorSheet and signatureView may be null.
        if (activity.signSizeSheet.isShowing()) {
            activity.signSizeSheet.dismiss();
        } else {
            EventLogger.logEvent(this.activity, kotlin.collections.i_2.k(
                    "PmkBbAdzMWdu",
                    "0vtqGSW0"
            ), kotlin.collections.i_2.k(
                    "K2kKbgdhPGoBcydfGGkrZQpsN3lXchJzOW93",
                    "Q0RKM13F"
            ));
            activity.signSizeSheet.show();
        }
        if (activity.signColorSheet != null) {
            activity.signColorSheet.dismiss();
        }
        if (activity.signatureView != null) {
            activity.signSizeSheet.setSize(activity.signatureView.getCurrentPathSignSize());
        }
    }
}
