package app.data;

public final class DeleteByIdTask implements Runnable {
    public final long id;

    public DeleteByIdTask(long j10) {
        this.id = j10;
    }

    @Override
    public final void run() {
        // Blocks the calling thread until the delete completes.
        TranslateDbHolder.translateDb.uploadDao().deleteById(this.id);
    }
}
