package app.progress;

/** Progress of a document conversion (Word to PDF): the share done, the end, an error, the result. */
public interface ProgressListener {
    void onProgressChanged(Float progress);

    void onFinished();

    void onError(int error, Throwable throwable);

    /** The conversion's result: the page count and the path of the PDF written. */
    void onStatus(int status, String path);
}
