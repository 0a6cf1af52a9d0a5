package preview;

import android.content.DialogInterface;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/** The file could not be opened and its dialog went away: the screen closes. */
public final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
    private final ReaderPreviewActivity activity;
    private final int kind;

    public ErrorDialogCancelListener(ReaderPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finishPreview();
    }
}
