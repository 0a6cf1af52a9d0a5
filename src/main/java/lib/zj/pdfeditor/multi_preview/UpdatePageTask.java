/*
 * Background task that asks a ReaderPDFCore to update a patch of one page in an existing bitmap
 * with updatePage, not a fresh draw. It returns TRUE once the call finishes, or null when the
 * cookie, bitmap or core is missing, the bitmap is recycled or the core is destroyed.
 */
package lib.zj.pdfeditor.multi_preview;

import android.graphics.Bitmap;

import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.ViewFinder;
import tracking.TrackingProvider;

public final class UpdatePageTask extends ViewFinder {

    public final Bitmap bitmap;
    public final ReaderPDFCore core;
    public final int pageIndex;
    public final int pageWidth, pageHeight, patchX, patchY;
    public final int patchWidth,patchHeight;

    public UpdatePageTask(ReaderPDFCore core, int pageView_pageTyped, Bitmap bitmap, ReaderPDFCore core2, int pageIndex, int pageWidth, int pageHeight, int patchX, int patchY, int patchWidth,int patchHeight) {
        super(core, pageView_pageTyped);
        this.bitmap = bitmap;
        // core2 performs the update; the first core argument only goes to the superclass.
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
    public Object doInBackground(ReaderPDFCore.Cookie cookie, Object... params) {
        // Checked on the worker thread, since the bitmap or core may change state after
        // construction.
        if (cookie == null || bitmap == null || bitmap.isRecycled() || core == null || core.isDestroyed()) {
            return null;
        }
        TrackingProvider.getInstance().getTracker().trackEvent("PDFPageView getUpdatePageTask" + pageIndex);
        core.updatePage(bitmap, pageIndex, pageWidth, pageHeight, patchX, patchY, patchWidth, patchHeight, cookie);
        return Boolean.TRUE;
    }
}
