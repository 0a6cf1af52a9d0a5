package preview;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/** After the reading screen hid its bars, the system bars go too. */
public final class HideBarsRunnable implements Runnable {
    private final ReaderPreviewActivity activity;

    public HideBarsRunnable(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ReaderPreviewActivity.hideSystemUi(activity);
    }
}
