/*
 * Inspects one page of a PDF core and posts the matching editing outcome to the activity's main
 * handler as a runnable that carries the listener. A page with text gets TopBarDismissRunnable. A
 * page without text is judged by its images: no image, more than one image, or a single image that
 * does not cover the page each get their own runnable. A single full-page image leads to edit
 * handling, which depends on premium status and on whether the run came from a tap.
 */
package app.preview.listeners;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.concurrent.ExecutorService;

import lib.zj.pdfeditor.Annotation;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.TextChar;

import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.TopBarDismissRunnable;
import pdf.pdfreader.viewer.editor.free.pdfview.TopBarDismissRunnable2;
import pdf.pdfreader.viewer.editor.free.pdfview.TopBarDismissRunnable3;
import pdf.pdfreader.viewer.editor.free.pdfview.TopBarDismissRunnable4;
import pdf.pdfreader.viewer.editor.free.pdfview.ExitEditModeRunnable;
import pdf.pdfreader.viewer.editor.free.pdfview.EnterEditModeRunnable;
import pdf.pdfreader.viewer.editor.free.pdfview.ShowSelectionRunnable;

public final class PageLoadRunnable implements Runnable {
    public final ReaderPreviewActivity activity;
    public final ReaderPDFCore core;
    public final int pageIndex;
    public final ReaderPreviewActivity.PageContentCallback listener;
    public final boolean fromTap;
    public final PointF point;
    public final boolean forceMode;

    public PageLoadRunnable(
            ReaderPreviewActivity pdfView, ReaderPDFCore pdfCore, int i2,
            ReaderPreviewActivity.PageContentCallback action, boolean z2, PointF pointF, boolean z3) {
        this.activity = pdfView;
        this.core = pdfCore;
        this.pageIndex = i2;
        this.listener = action;
        this.fromTap = z2;
        this.point = pointF;
        this.forceMode = z3;
    }

    @Override
    public final void run() {
        ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
        ReaderPreviewActivity activity = this.activity;
        activity.getClass();
        ReaderPDFCore core = this.core;
        // A missing or destroyed core posts nothing, so the listener is not called in that case.
        if (core == null || core.isDestroyed()) {
            return;
        }
        int pageIndex = this.pageIndex;
        TextChar[][] textLines = core.textLines(pageIndex);
        // A null or empty array of text lines means the page has no text to edit, so its images
        // decide the outcome.
        if (textLines == null || textLines.length <= 0) {
            Annotation[] pageImages = core.getPageImageInfo(pageIndex);
            if (pageImages == null || pageImages.length == 0) {
                activity.mainHandler.post(new TopBarDismissRunnable2(activity, this.listener));
            } else if (pageImages.length > 1) {
                activity.mainHandler.post(new TopBarDismissRunnable3(activity, this.listener));
            } else {
                RectF imageRect = pageImages[0];
                PointF pageSize = core.getPageSize(pageIndex);
                float zoom = core.getZoomInfo();
                // The core is checked again after the size and zoom are read. If it was destroyed
                // in the meantime, nothing is posted.
                if (!core.isDestroyed()) {
                    // A single image that does not cover the whole page
                    if (Math.abs(imageRect.width() - (pageSize.x / zoom)) > 3.0f || Math.abs(imageRect.height() - (pageSize.y / zoom)) > 3.0f) {
                        activity.mainHandler.post(new TopBarDismissRunnable4(activity, this.listener));
                        return;
                    }
                    // Premium users get ExitEditModeRunnable and, when the run came from a tap,
                    // also a selection at the tapped point using the same zoom and page size.
                    // Other users get EnterEditModeRunnable with forceMode.
                    if (BillingConfigImpl.INSTANCE.isPremium()) {
                        activity.mainHandler.post(new ExitEditModeRunnable(activity, this.listener));
                        if (this.fromTap) {
                            activity.mainHandler.post(new ShowSelectionRunnable(zoom, pageIndex, this.point, pageSize, activity));
                            return;
                        }
                        return;
                    }
                    activity.mainHandler.post(new EnterEditModeRunnable(activity, this.forceMode, this.listener));
                }
            }
        } else {
            activity.mainHandler.post(new TopBarDismissRunnable(activity, this.listener));
        }
    }
}
