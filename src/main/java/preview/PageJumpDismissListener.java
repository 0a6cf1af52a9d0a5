package preview;

import android.content.DialogInterface;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/** The page dialog closed: its keyboard goes with it. */
public final class PageJumpDismissListener implements DialogInterface.OnDismissListener {
    private final ReaderPreviewActivity activity;

    public PageJumpDismissListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideSoftInput(activity);
    }
}
