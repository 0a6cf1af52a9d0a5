/*
 * Prints a posted print request and then clears it. A non-null PDFPrintInfo is handled only when
 * the host's originalContext is set. In that case the path and password go to
 * PdfFileHelper.printFile, the application's print info is reset to null, and a weekly event is
 * tracked. The mode decides which cast is applied to the host. A host whose class does not match
 * its mode throws ClassCastException at the cast, before anything is printed.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Context;

import androidx.lifecycle.Observer;
import analytics.EventFrequencyTracker;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import settings.PDFPrintInfo;

// Shared by ReaderHomeActivity (mode 0) and ReaderOldSearchActivity (other modes)
public final class ActivityResultObserver implements Observer {

    /**
     * Picks the switch branch in onChanged. Any value other than 0 takes the default branch.
     */
    public final int mode;
    public final BasePdfActivity host;

    public ActivityResultObserver(BasePdfActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        BasePdfActivity host = this.host;
        int mode = this.mode;
        PDFPrintInfo printFileInfo = (PDFPrintInfo) o;
        switch (mode) {
            case 0:
                BasePdfActivity homeActivity = (ReaderHomeActivity) host;
                // A null value does nothing, and that includes the null this observer itself sets
                // after printing.
                if (printFileInfo != null) {
                    Context context = homeActivity.originalContext;
                    // Without a context the request is left untouched: nothing is printed, cleared
                    // or tracked.
                    if (context != null) {
                        PdfFileHelper.printFile(homeActivity, context,
                                printFileInfo.path, printFileInfo.password);
                        // Clearing happens only after printFile has been called. A later delivery
                        // of the null falls through the check above.
                        ReaderPdfApplication.getApp()
                                .setPrintInfo(null);
                        EventFrequencyTracker.trackWeekly(i_2.k(
                                "O28fZQdwKmkadAxkG25l", "JSX5xm6f"));
                    }
                }
                break;
            default:
                // This branch mirrors mode 0 and differs only in the host cast and the tracked
                // key.
                BasePdfActivity searchActivity = (ReaderOldSearchActivity) host;
                if (printFileInfo != null) {
                    Context context = searchActivity.originalContext;
                    if (context != null) {
                        PdfFileHelper.printFile(searchActivity, context,
                                printFileInfo.path, printFileInfo.password);
                        ReaderPdfApplication.getApp()
                                .setPrintInfo(null);
                        EventFrequencyTracker.trackWeekly(i_2.k(
                                "O28fZQdwKmkadAxkG25l", "mxz0rSar"));
                    }
                }
                break;
        }
    }
}
