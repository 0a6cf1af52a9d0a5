/*
 * A single dialog dismiss listener whose kind selects the target and action: kind 0 notifies a
 * LoadingDialog and then its optional refresh callback, kind 1 notifies an OfficeReaderActivity,
 * and every other kind notifies an OCRSelectionOverlayView. The target must be the type that
 * matches the kind, or the cast throws ClassCastException when the dialog is dismissed.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView;
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinRefreshHandler;
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DismissDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                final LoadingDialog d = (LoadingDialog) target;
                // The dialog's own onDismissed runs before the callback, so the callback sees the
                // dialog after its own dismissal handling.
                d.onDismissed();
                RecycleBinRefreshHandler c = d.callback;
                // A null callback is skipped, so dismissing the dialog then only runs onDismissed.
                if (c != null) c.invoke();
                break;
            case 1:
                // Reads a static field of OfficeReaderActivity, which initializes the class.
                String tag = OfficeReaderActivity.TAG;
                OfficeReaderActivity a = (OfficeReaderActivity) target;
                a.onDialogDismissed();
                break;
            // Any kind other than 0 or 1, including negative values, reaches this branch.
            default:
                // Reads a static field of OCRSelectionOverlayView, which initializes the class.
                int overlayInit = OCRSelectionOverlayView.CLASS_INIT;
                OCRSelectionOverlayView v = (OCRSelectionOverlayView) target;
                v.onDialogDismissed();
                break;
        }
    }
}
