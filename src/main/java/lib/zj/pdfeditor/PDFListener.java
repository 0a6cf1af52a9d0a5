package lib.zj.pdfeditor;

/**
 * Progress of a whole-file job of the core (create, merge, compress, draw): called with the work
 * done and the total, and a path or, on failure, an error text with negative counts.
 */
public interface PDFListener {
    void onPdfEvent(int done, int total, Object data);
}
