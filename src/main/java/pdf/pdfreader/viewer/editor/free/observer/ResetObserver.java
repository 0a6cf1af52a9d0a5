package pdf.pdfreader.viewer.editor.free.observer;

/**
 * Told once the reader has left its current editing state (ReaderPreviewActivity.runAfterReset), so
 * that a choice of the sign source dialog can go on.
 */
public interface ResetObserver {
    void onReset();
}
