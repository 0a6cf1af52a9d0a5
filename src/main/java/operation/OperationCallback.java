package operation;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * What a file job (lock, unlock, decrypt, copy ...) tells the one who started it: it started, how
 * far it is, that it failed or was cancelled, and its result file.
 */
public interface OperationCallback {
    default void onStartLoad() {
    }

    default void onProgress(int current, int total) {
    }

    default void onError(Throwable error) {
    }

    default void onCanceled() {
    }

    /** The job is done: its file at path, encrypted or not, with the password it took. */
    default void onComplete(String path, boolean encrypt, String password, PdfPreviewEntity entity) {
    }
}
