/*
 * Runs a blocking count query for the stored id on whatever thread calls run. It then posts the
 * Integer result to the main-thread executor, where the callback receives it.
 */
package app.data;

import functions.Callback;

import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class FetchIntegerTask implements Runnable {
    public final long id;
    public final Callback callback;

    public FetchIntegerTask(long id, Callback callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Integer num = TranslateDbHolder.translateDb.uploadDao().countById(this.id);
        Callback callback = this.callback;
        // The callback runs later on the main thread. num is passed through unchanged, including
        // when it is null.
        AppExecutors.getInstance().mainThread.execute(() -> callback.invoke(num));
    }
}
