package lib.zj.pdfeditor;

/**
 * Told how a whole-file job of the core goes: (done, total, path) as it advances, (-1, -1,
 * message) when it fails.
 */
public interface PDFListener {
    void onPdfEvent(int done, int total, Object obj);
}
