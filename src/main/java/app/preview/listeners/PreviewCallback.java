package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * The reader's side of its "more" menu sheet (PreviewMenuSheet.actionListener): the sheet's items
 * reach the reader through it (share, merge, split, AI assistant, watermark...).
 */
public final class PreviewCallback {
    public final ReaderPreviewActivity activity;

    public PreviewCallback(ReaderPreviewActivity activity) {
        this.activity = activity;
    }
}
