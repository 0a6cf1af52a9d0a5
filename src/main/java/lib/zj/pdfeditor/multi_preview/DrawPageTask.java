/*
 * Background task that draws a rectangular patch of one page into a bitmap through a
 * ReaderPDFCore. The patch starts at patchX, patchY inside the page scaled to pageWidth by
 * pageHeight and spans patchWidth by patchHeight. The task returns TRUE after drawing and null
 * when the cookie, bitmap or core cannot be used.
 */
package lib.zj.pdfeditor.multi_preview;

import android.graphics.Bitmap;

import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.ViewFinder;
import tracking.TrackingProvider;

public final class DrawPageTask extends ViewFinder {

    public final MultiPDFPageView pageView;
    public final Bitmap bitmap;
    public final ReaderPDFCore core;
    public final int pageIndex;
    public final int pageWidth, pageHeight;
    public final int patchX, patchY, patchWidth, patchHeight;

    public DrawPageTask(MultiPDFPageView pageView, ReaderPDFCore core, int pageView_pageTyped, Bitmap bitmap, ReaderPDFCore core2, int pageIndex, int pageWidth, int pageHeight, int patchX, int patchY, int patchWidth, int patchHeight) {
        super(core, pageView_pageTyped);
        this.pageView = pageView;
        this.bitmap = bitmap;
        // core2 does the drawing; the first core argument is passed only to the superclass
        // constructor.
        this.core = core2;
        this.pageIndex = pageIndex;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.patchX = patchX;
        this.patchY = patchY;
        this.patchWidth = patchWidth;
        this.patchHeight = patchHeight;
    }

    @Override
    public Object doInBackground(ReaderPDFCore.Cookie cookie, Object... aVoid) {
        // Re-checked on the worker thread, because the bitmap can be recycled and the core
        // destroyed between construction and execution.
        if (cookie == null || bitmap == null || bitmap.isRecycled() || core == null || core.isDestroyed()) {
            return null;
        }
        TrackingProvider.getInstance().getTracker().trackEvent("PDFPageView getDrawPageTask" + pageIndex);
        {
           int scale = pageView.scale;

            core.drawPage(bitmap, pageIndex, pageWidth, pageHeight, patchX, patchY, patchWidth, patchHeight, cookie);
            return Boolean.TRUE;
        }
    }
}
