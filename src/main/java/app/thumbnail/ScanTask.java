/*
 * One unit of a parallel scan. It resolves a thumbnail path for a file at a given depth. A
 * non-empty path is wrapped in an OcrImage that carries a unique timestamp and any matching image
 * config, and the OcrImage is added to a shared Vector. Every task counts itself on the shared
 * AdTask. The task whose count reaches total submits the final TaskRunnable with all the results,
 * and the others submit a no-op task.
 */
package app.thumbnail;

import app.ads2.AppUtils;
import app.ocr.model.OcrImage;
import app.imageconfig.ImageConfig;
import app.presentation.TaskRunnable;

import android.os.SystemClock;

import java.io.File;
import java.util.Vector;

public final class ScanTask implements Runnable {

    public final ThumbnailProvider repository;
    public final File file;
    public final int depth;
    public final AdTask counter;
    public final Vector results;
    public final int total;
    public final GlideRequestBuilder callback;

    public ScanTask(
            ThumbnailProvider provider, File file, int depth,
            AdTask counter, Vector results, int total, GlideRequestBuilder callback) {
        this.repository = provider;
        this.file = file;
        this.depth = depth;
        this.counter = counter;
        this.results = results;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ThumbnailProvider provider = this.repository;
        File file = this.file;
        int depth = this.depth;
        AdTask counter = this.counter;
        Vector results = this.results;
        int total = this.total;
        GlideRequestBuilder callback = this.callback;
        try {
            String path = provider.getThumbnailPath(file, depth);
            if (path.length() > 0) {
                long nanos;
                // Timestamps must be unique, so step past the last one handed out.
                synchronized (counter) {
                    nanos = SystemClock.elapsedRealtimeNanos();
                    // Example: if the last value handed out was 1000 and the clock reads 1000
                    // again, this task takes 1001. Locking the counter makes the read, the check
                    // and the store one step.
                    while (nanos == counter.lastNanos) {
                        ++nanos;
                    }
                    counter.lastNanos = nanos;
                }

                OcrImage ocrImage = new OcrImage(nanos, path, depth);
                ImageConfig config = provider.getThumbnail(depth);
                if (config != null) {
                    AppUtils.copyMatrixState(ocrImage.status, config);
                }

                // Vector methods are synchronized, so concurrent tasks can add to it.
                results.add(ocrImage);
            }
        } catch (Throwable exception) {
            // Catching Throwable means errors are reported without stopping the completion count
            // below.
            AdTask.submit(new AdTimestamps(counter, exception));
        } finally {
            // This runs on every path: a result added, an empty path skipped, or a failure. That
            // way the count can reach total, and only the task whose increment returns total
            // submits the final callback.
            int done = counter.completed.incrementAndGet();
            if (done == total) {
                AdTask.submit(new TaskRunnable(callback, total, results, 1));
            } else {
                // This constructor always builds kind 0, so the submitted task does nothing when
                // it runs.
                AdTask.submit(new MaintenanceTask(callback, done, total));
            }
        }
    }
}
