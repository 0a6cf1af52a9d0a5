/*
 * Runnable that finishes a load or conversion, carrying the outcome captured at construction. It
 * measures the time since the activity's lastWriteTime and then resets that field to 0. In the
 * loading case it only hides the content container. Otherwise it fills the progress bar and posts
 * a ConvertResultTask, delayed so the result appears no sooner than 500 ms after lastWriteTime.
 */
package pdf.pdfreader.viewer.editor.free.office;

import android.view.View;

public final class ReaderLoadCompleteRunnable implements Runnable {
    public final OfficeReaderActivity activity;
    public final boolean loading;
    public final boolean showDialog;
    public final int retryCount;
    public final String message;
    public final int errorType;
    public final Throwable error;

    public ReaderLoadCompleteRunnable(OfficeReaderActivity officeReaderActivity, boolean loading, boolean showDialog, int retryCount, String message, int errorType, Throwable error) {
        this.activity = officeReaderActivity;
        this.loading = loading;
        this.showDialog = showDialog;
        this.retryCount = retryCount;
        this.message = message;
        this.errorType = errorType;
        this.error = error;
    }

    @Override
    public final void run() {
        String logTag = OfficeReaderActivity.LOG_TAG;
        // If lastWriteTime was already 0, this elapsed value is the whole epoch time, which is far
        // above 500, so the result posts at once.
        long currentTimeMillis = System.currentTimeMillis() - this.activity.lastWriteTime;
        // The field is reset here, so a second run of this runnable measures from 0 rather than
        // from the old write.
        this.activity.lastWriteTime = 0;
        if (this.loading) {
            View view = this.activity.contentContainer;
            if (view != null) {
                // 8 is View.GONE; a null container leaves nothing to hide.
                view.setVisibility(8);
                return;
            }
            return;
        }
        boolean z = this.showDialog;
        int retry = this.retryCount;
        String str2 = this.message;
        int type = this.errorType;
        Throwable th = this.error;
        // For example, 120 ms elapsed gives a delay of 500 - 120 = 380 ms. Both 500 and 900 ms
        // elapsed post with no delay.
        if (currentTimeMillis > 500) {
            this.activity.setConvertProgress(1.0f);
            this.activity.getHandler().postDelayed(new ConvertResultTask(this.activity, z, str2, type, retry, th), 0);
            return;
        }
        this.activity.setConvertProgress(1.0f);
        this.activity.getHandler().postDelayed(new ConvertResultTask(this.activity, z, str2, type, retry, th), 500 - currentTimeMillis);
    }
}
