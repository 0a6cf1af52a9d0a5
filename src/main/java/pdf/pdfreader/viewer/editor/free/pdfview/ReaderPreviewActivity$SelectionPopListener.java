package pdf.pdfreader.viewer.editor.free.pdfview;

/**
 * The reader's side of the text-selection pop-up, under the binary name its click listeners
 * import: it holds the reader whose annotation state and styles the clicks use.
 */
public final class ReaderPreviewActivity$SelectionPopListener {
    public final ReaderPreviewActivity activity;

    public ReaderPreviewActivity$SelectionPopListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }
}
