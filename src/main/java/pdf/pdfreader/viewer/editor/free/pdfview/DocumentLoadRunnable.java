/*
 * Opens a PDF file into a new ReaderPDFCore on whatever thread runs this, optionally refreshes the
 * activity's preview record from the cache, and sets up the core. Errors while opening are logged
 * and not rethrown. In every case it then posts to the main handler, which ends the loading state
 * and calls onDocumentLoaded. It also starts thumbnail generation on a background executor.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import app.ads2.AppUtils;
import app.ads2.Logger2;
import app.db2.PdfPreviewCache;
import app.callback.ReaderUtils;
import app.preview.listeners.PreviewTaskRunnable2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.observer.PathFilter;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class DocumentLoadRunnable implements Runnable {

    public final ReaderPreviewActivity activity;
    public final String path;
    public final boolean reload;
    public final Bundle state;

    public DocumentLoadRunnable(ReaderPreviewActivity activity, String path, boolean reload, Bundle state) {
        this.activity = activity;
        this.path = path;
        this.reload = reload;
        this.state = state;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        String fileName = this.path;

        try {
            try {
                // The core is stored on the activity first, because the steps after it and
                // setupCore read activity.core; if the constructor throws, activity.core is not
                // assigned.
                activity.core = new ReaderPDFCore(activity, fileName);
                PathFilter.addPendingPath(fileName);
                activity.core.setStateListener(activity);
                if (reload) {
                    // On reload, the cached row is found by the current entity's path;
                    // activity.previewEntity must be non-null here. If no row is found, the
                    // existing previewEntity and pdfItem are kept.
                    PdfPreviewEntity entity = PdfPreviewCache.getInstance(activity).findByPath(activity.previewEntity.getPath());
                    if (entity != null) {
                        activity.previewEntity = entity;
                        activity.pdfItem = ReaderUtils.toPdfItem(entity);
                    }
                }
                ReaderPreviewActivity.setupCore(activity);
                Logger2.info(kotlin.collections.i_2.k("BnANbnRpW2UXcxJjUWVFc2sg", "Vjih27VL") + activity.documentName);
            } catch (OutOfMemoryError | Exception e) {
                Logger2.error(kotlin.collections.i_2.k("O3BVbhNpAGVBZRdyP3JPIA==", "GwkD4gz2") + activity.documentName, e);
            }
        } finally {
            // Posted from finally, so the main-thread step runs after both success and failure.
            activity.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    ReaderPreviewActivity activity = DocumentLoadRunnable.this.activity;

                    // All UI work is skipped if the activity is finishing or destroyed, since the
                    // load may end after the screen has closed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Handler handler = activity.mainHandler;
                        // Cancels any still-pending post of showLoadingRunnable, so it cannot run
                        // after loading has finished.
                        handler.removeCallbacks(activity.showLoadingRunnable);
                        View loadingView = activity.loadingView;
                        long delayMillis = 0L;
                        // keep the loading view on screen for at least one second
                        if (loadingView != null && loadingView.getVisibility() == 0) {
                            // Example: a view shown 400 ms ago gives a 600 ms delay; one shown
                            // 1500 ms ago, or a hidden view, gives 0. Visibility 0 is
                            // View.VISIBLE.
                            long elapsed = System.currentTimeMillis() - activity.loadingShownAt;
                            if (elapsed < 1000L) {
                                delayMillis = 1000L - elapsed;
                            }
                        }

                        // PreviewTaskRunnable2 with code 4 waits for that delay, while
                        // onDocumentLoaded runs at once with the saved state bundle.
                        handler.postDelayed(new PreviewTaskRunnable2(activity, 4), delayMillis);
                        activity.onDocumentLoaded(DocumentLoadRunnable.this.state);

                        AppUtils.getExecutor().execute(new Runnable() {
                            @Override
                            public final void run() {
                                // Thumbnail generation runs on the shared executor, off the main
                                // thread.
                                PdfFileHelper.generateThumbnail(DocumentLoadRunnable.this.activity, DocumentLoadRunnable.this.activity.currentFile, null);
                            }
                        });
                    }
                }
            });
        }
    }
}
