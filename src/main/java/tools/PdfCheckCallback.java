package tools;

/**
 * Hears the check that a PDF opens before a tool starts on it (PdfReaderHolder.open): started,
 * the result (status, the password that opened it, success), cancelled by the user, or failed.
 */
public interface PdfCheckCallback {
    void onStart();

    void onResult(int status, String password, boolean success);

    void onCancel();

    void onError();
}
