/*
 * Holds only its owner and kind. The owner's runtime class must match the kind, or the cast in run
 * throws ClassCastException.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;

/**
 * Kind 0 refreshes the result tabs of a ReaderSearchActivity owner. Other kinds call refreshData on a ReaderHomeActivity.
 */
public final class SearchRefreshRunnable implements Runnable {
    public final int kind;
    public final BasePdfActivity owner;

    public SearchRefreshRunnable(BasePdfActivity basePdfActivity, int i10) {
        this.kind = i10;
        this.owner = basePdfActivity;
    }

    @Override
    public final void run() {
        // Any non-zero kind, such as 1, takes the home-screen path.
        if (kind != 0) {
            String str = ReaderHomeActivity.TAG;
            ((ReaderHomeActivity) this.owner).refreshData();
            return;
        }
        ReaderSearchActivity.Launcher launcher = ReaderSearchActivity.Companion;
        final ReaderSearchActivity activity = (ReaderSearchActivity) this.owner;
        activity.refreshTab();
    }
}
