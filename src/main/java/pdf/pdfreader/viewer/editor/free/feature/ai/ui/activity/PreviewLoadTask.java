/*
 * Runnable that opens a PDF for ReaderAIPreviewActivity. It builds the ReaderPDFCore for the file
 * path, refreshes the preview entity from the cache when asked, then posts performLoadFinished to
 * the activity's handler. Completion is posted on success and on every failure, and after
 * onCoreLoaded a thumbnail is generated on the AppUtils executor.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import android.os.Bundle;

import app.db2.PdfPreviewCache;
import app.ads2.AppUtils;
import app.callback.ReaderUtils;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class PreviewLoadTask implements Runnable {
    public final ReaderAIPreviewActivity activity;
    public final String filePath;
    public final Bundle savedState;

    public PreviewLoadTask(ReaderAIPreviewActivity activity, String filePath, Bundle savedState) {
        this.activity = activity;
        this.filePath = filePath;
        this.savedState = savedState;
    }

    @Override
    public final void run() {
        ReaderAIPreviewActivity self = this.activity;
        try {
            self.pdfCore = new ReaderPDFCore(self, this.filePath);
            self.pdfCore.setStateListener(self);
            // With refreshEntity set, previewEntity must already be non-null for the path lookup.
            // A cache miss keeps the current entity and pdfItem.
            if (self.refreshEntity) {
                PdfPreviewEntity found = PdfPreviewCache.getInstance(self).findByPath(self.previewEntity.getPath());
                if (found != null) {
                    self.previewEntity = found;
                    self.pdfItem = ReaderUtils.toPdfItem(found);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            self.handler.post(new Runnable() {
                @Override
                public final void run() {
                    performLoadFinished();
                }
            });
            return;
        } catch (Throwable th) {
            self.handler.post(new Runnable() {
                @Override
                public final void run() {
                    performLoadFinished();
                }
            });
            // Any other Throwable still posts completion first and is then rethrown to the running
            // thread.
            throw th;
        }
        self.handler.post(new Runnable() {
            @Override
            public final void run() {
                performLoadFinished();
            }
        });
    }

    // Runs on the UI thread once opening the document has ended, successfully or not.
    private void performLoadFinished() {
        // Nothing runs if the activity is finishing or destroyed, so a late completion does not
        // touch a closed screen.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.onCoreLoaded(this.savedState);
            AppUtils.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    // previewEntity is read when the background job runs, not when it was queued.
                    if (activity.previewEntity != null) {
                        PdfFileHelper.generateThumbnail(activity, filePath, null);
                    }
                }
            });
        }
    }
}
