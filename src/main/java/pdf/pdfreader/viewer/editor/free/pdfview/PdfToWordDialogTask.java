/*
 * Shows the PDF-to-Word dialog, creating it on the first run and reusing the stored instance
 * afterwards.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import app.ui.TitledTextDialog;

public final class PdfToWordDialogTask implements Runnable {
    public final ReaderPreviewActivity activity;

    public PdfToWordDialogTask(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.pdfToWordDialog == null) {
            // NoOpCallback fills the required callback; the content is set only at creation, so
            // later shows reuse the same texts.
            activity.pdfToWordDialog = new TitledTextDialog(activity, new NoOpCallback());
            String string = activity.getString(2131952192);
            activity.pdfToWordDialog.setContent(activity.getString(2131953875), string);
        }
        activity.pdfToWordDialog.show();
    }
}
