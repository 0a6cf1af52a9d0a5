/*
 * Notifies the page view a reader activity is currently showing that a given page index is now on
 * screen. The constructor fixes the activity, the page index and a task type. When run, the task
 * type picks the activity class to cast to, reads that activity's reader view, takes its displayed
 * view, and calls onPageShown with the activity and the index. Nothing happens when there is no
 * reader view, no displayed view, or the index is negative.
 */
package app.preview.listeners;

import java.util.concurrent.ExecutorService;

import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderView;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class PageDisplayTask implements Runnable {
    /**
     * Type 0 casts the activity to ReaderPreviewActivity and every other value casts it to
     * ReaderAIPreviewActivity, so the activity passed in must match the type or the cast in run()
     * throws ClassCastException.
     */
    public final int taskType;
    public final BasePdfActivity activity;
    public final int pageIndex;

    /**
     * The arguments come in the order activity, page index, task type, which is not the order the
     * fields are declared in.
     */
    public PageDisplayTask(BasePdfActivity basePdfActivity, int i, int i2) {
        this.taskType = i2;
        this.activity = basePdfActivity;
        this.pageIndex = i;
    }

    @Override
    public final void run() {
        int i = this.pageIndex;
        BasePdfActivity basePdfActivity = this.activity;
        ReaderView readerView;
        PageView pageView;
        switch (taskType) {
            case 0:
                ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
                ReaderPreviewActivity readerPreviewActivity2 = (ReaderPreviewActivity) basePdfActivity;
                readerView = readerPreviewActivity2.readerView;
                pageView = null;
                if (readerView != null) {
                    pageView = (PageView) readerView.getDisplayedView();
                }
                // The null check comes first, so a missing reader view and an empty display both
                // end the task here without a call, as does any negative index.
                if (pageView == null || i < 0) {
                    kotlin.collections.i_2.k("EXRXci5FS3RFYQR0ZnhCICFvG3Q0ZTxhMmVVICp1I2wg", "73b6Z3CP");
                    break;
                } else {
                    kotlin.collections.i_2.k("K3QMcixFIHQGYTB0IHgxICVvJXR2ZSFhOGUuID1vNSA2dQFsIA==", "AJSAuF2l");
                    pageView.onPageShown(readerPreviewActivity2, i);
                    break;
                }
            // Any type other than 0, negative values included, lands here.
            default:
                ExecutorService executorService2 = ReaderAIPreviewActivity.sExecutor;
                ReaderAIPreviewActivity readerAIPreviewActivity = (ReaderAIPreviewActivity) basePdfActivity;
                readerView = readerAIPreviewActivity.readerView;
                pageView = null;
                if (readerView != null) {
                    pageView = (PageView) readerView.getDisplayedView();
                }
                if (pageView == null || i < 0) {
                    kotlin.collections.i_2.k("BHQMcjFFNHRFYQR0ZnhCICFvG3Q0ZTxhMmVVICp1I2wg", "D2wmELpq");
                    break;
                } else {
                    kotlin.collections.i_2.k("K3QMcixFIHQGYTB0IHgxICVvJXR2ZSFhKGUOIDpvQSA2dQFsIA==", "QjT5xWKY");
                    pageView.onPageShown(readerAIPreviewActivity, i);
                    break;
                }
        }
    }
}
