package preview;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/** Asks again for a page's text, once its page view is there. */
public final class RetryLoadTextRunnable implements Runnable {
    private final ReaderPreviewActivity activity;
    private final int page;

    public RetryLoadTextRunnable(ReaderPreviewActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        ReaderPreviewActivity.loadPageText(activity, page);
    }
}
