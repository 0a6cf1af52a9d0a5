/*
 * Wraps a blocking DAO deleteById call for the stored id in a Runnable, so the delete can run on
 * an executor.
 */
package app.data;

public final class DeleteByIdTask implements Runnable {
    public final long id;

    public DeleteByIdTask(long id) {
        this.id = id;
    }

    @Override
    public final void run() {
        TranslateDbHolder.translateDb.uploadDao().deleteById(this.id);
    }
}
