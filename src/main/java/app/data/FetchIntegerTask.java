package app.data;

import app.callback.Callback;
import app.ui.TaskRunnable;

import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class FetchIntegerTask implements Runnable {
    public final long id;
    public final Callback callback;

    public FetchIntegerTask(long j10, Callback callback) {
        this.id = j10;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The count is read on the calling thread. Only the callback is posted to the main thread.
        Integer num = TranslateDbHolder.translateDb.uploadDao().countById(this.id);
        // The callback receives num as returned, without a check for null.
        AppExecutors.getInstance().mainThread.execute(new TaskRunnable(5, this.callback, num));
    }
}
