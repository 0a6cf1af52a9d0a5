/*
 * Runnable that calls the DAO's updateRange with the current time as the first argument and the
 * stored id as the second.
 */
package app.data;

public final class UpdateTimestampTask implements Runnable {
    public final long id;

    public UpdateTimestampTask(long id) {
        this.id = id;
    }

    @Override
    public final void run() {
        TranslateDbHolder.translateDb.uploadDao().updateRange(System.currentTimeMillis(), this.id);
    }
}
