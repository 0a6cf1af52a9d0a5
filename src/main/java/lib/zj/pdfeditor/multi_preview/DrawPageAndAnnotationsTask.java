/*
 * Background task that draws one page through a ReaderPDFCore into the given bitmap. The patch
 * origin is fixed at 0,0 with the given page and patch sizes. It returns TRUE once drawing
 * finishes, or null when the cookie, bitmap or core cannot be used.
 */
package lib.zj.pdfeditor.multi_preview;

import android.graphics.Bitmap;

import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.ViewFinder;
import tracking.TrackingProvider;

public final class DrawPageAndAnnotationsTask extends ViewFinder {

    public final Bitmap bitmap;
    public final ReaderPDFCore core;
    public final int pageIndex;
    public final int pageWidth, pageHeight;
    public final int patchWidth, patchHeight;

    public DrawPageAndAnnotationsTask(ReaderPDFCore core, int pageView_pageTyped, Bitmap bitmap, ReaderPDFCore core2, int pageIndex, int pageWidth, int pageHeight, int patchWidth, int patchHeight) {
        super(core, pageView_pageTyped);
        this.bitmap = bitmap;
        // core2 does the drawing; the first core argument is only passed to the superclass.
        this.core = core2;
        this.pageIndex = pageIndex;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.patchWidth = patchWidth;
        this.patchHeight = patchHeight;
    }

    @Override
    public Object doInBackground(ReaderPDFCore.Cookie cookie, Object... params) {
        // Checked on the worker thread, because the bitmap may be recycled or the core destroyed
        // after the task was built.
        if (cookie == null || bitmap == null || bitmap.isRecycled() || core == null || core.isDestroyed()) {
            return null;
        }
        TrackingProvider.getInstance().getTracker().trackEvent("PDFPageView getDrawPageTaskAndLoadAnnotations :" + pageIndex);
        // With the origin at 0,0, the patch is the top-left patchWidth by patchHeight of the page
        // scaled to pageWidth by pageHeight.
        core.drawPage(bitmap, pageIndex, pageWidth, pageHeight, 0, 0, patchWidth, patchHeight, cookie);
        return Boolean.TRUE;
    }
}
