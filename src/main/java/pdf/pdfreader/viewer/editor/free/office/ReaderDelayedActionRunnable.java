/*
 * Runnable that performs one of three deferred reader actions, chosen by the action code given at
 * construction. Code 0 leaves to the folder or home screen. Code 1 shows the top bar with a zero
 * animation duration, and any other code deletes the thumbnail file or directory.
 */
package pdf.pdfreader.viewer.editor.free.office;

import thumbnail.ThumbnailFiles;

public final class ReaderDelayedActionRunnable implements Runnable {
    public final int action;
    public final OfficeReaderActivity activity;

    public ReaderDelayedActionRunnable(OfficeReaderActivity officeReaderActivity, int action) {
        this.action = action;
        this.activity = officeReaderActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                OfficeReaderActivity officeReaderActivity = this.activity;
                String str = OfficeReaderActivity.LOG_TAG;
                officeReaderActivity.exitToFolderOrHome();
                return;
            case 1:
                OfficeReaderActivity officeReaderActivity2 = this.activity;
                // The duration is zeroed before setTopBarVisible runs, so the bar state is changed
                // with the duration already at 0.
                officeReaderActivity2.animDuration = 0;
                officeReaderActivity2.setTopBarVisible(true);
                return;
            default:
                // Every code other than 0 and 1 lands here, not only 2.
                OfficeReaderActivity officeReaderActivity3 = this.activity;
                ThumbnailFiles.deleteFileOrDir(officeReaderActivity3.getThumbnailName());
                return;
        }
    }
}
