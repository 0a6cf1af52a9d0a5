/*
 * Deferred task that asks the home screen's current list page to locate a file by the stored index
 * and path.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ReaderHomeOpenPageRunnable implements Runnable {
    public final ReaderHomeActivity activity;
    /**
     * Must be zero or more for run to act; a negative value makes run return without doing
     * anything.
     */
    public final long pageIndex;
    public final String pdfPath;

    public ReaderHomeOpenPageRunnable(ReaderHomeActivity readerHomeActivity, long j, String str) {
        this.activity = readerHomeActivity;
        this.pageIndex = j;
        this.pdfPath = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = ReaderHomeActivity.TAG;
        ReaderHomeActivity this$0 = this.activity;
        // Each guard returns silently: a finishing activity, a negative index, a missing home
        // fragment or no current page fragment means nothing is located.
        if (WindowExtKt.isFinishingOrDestroyed(this$0)) {
            return;
        }
        long pageIndex = this.pageIndex;
        if (pageIndex < 0) {
            return;
        }
        HomeFragment homeFragment = this$0.homeFragment;
        if (homeFragment == null) {
            return;
        }
        DocumentListFragment listFragment = homeFragment.getCurrentPageFragment();
        if (listFragment == null) {
            return;
        }
        // The lookup goes to whichever page is current when the task runs, not when it was
        // created.
        listFragment.locateFile(pageIndex, this.pdfPath, true, true);
    }
}
