/*
 * Runnable with two reset paths, chosen by action code. Code 0 resets the idle timer, sets
 * dismissOnRotate and handles a null result. Any other code deletes the temporary file tree and
 * clears the settings' running flag. It then posts FileSaveCallback code 1 to the UI thread.
 */
package pdf.pdfreader.viewer.editor.free.office;

import thumbnail.ThumbnailFiles;

public final class ReaderResetRunnable implements Runnable {
    public final int action;
    public final OfficeReaderActivity activity;

    public ReaderResetRunnable(OfficeReaderActivity officeReaderActivity, int action) {
        this.action = action;
        this.activity = officeReaderActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                OfficeReaderActivity officeReaderActivity = this.activity;
                String str = OfficeReaderActivity.LOG_TAG;
                officeReaderActivity.resetIdleTimer();
                // dismissOnRotate is set before handleResult runs, so that call already sees it as
                // true.
                officeReaderActivity.dismissOnRotate = true;
                officeReaderActivity.handleResult(null);
                return;
            default:
                OfficeReaderActivity officeReaderActivity2 = this.activity;
                ThumbnailFiles.deleteRecursively(officeReaderActivity2.tempFile);
                // The running flag is cleared before the UI callback is posted, so the callback
                // sees the work as stopped.
                officeReaderActivity2.getSettings().getRunningFlag().set(false);
                officeReaderActivity2.runOnUiThread(new FileSaveCallback(officeReaderActivity2, 1));
                return;
        }
    }
}
