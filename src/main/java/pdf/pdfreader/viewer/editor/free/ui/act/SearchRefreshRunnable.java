package pdf.pdfreader.viewer.editor.free.ui.act;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;

/**
 * Kind 0 launches ReaderSearchActivity$refreshTab$2$1 as a coroutine for a ReaderSearchActivity
 * owner. Other kinds call refreshData on a ReaderHomeActivity.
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
        if (kind != 0) {
            String str = ReaderHomeActivity.TAG;
            ((ReaderHomeActivity) this.owner).refreshData();
            return;
        }
        ReaderSearchActivity.Launcher launcher = ReaderSearchActivity.Companion;
        final ReaderSearchActivity activity = (ReaderSearchActivity) this.owner;
        kotlinx.coroutines.G_2.d(androidx.lifecycle.u_2.a(activity), null, null,
                new ReaderSearchActivity$refreshTab$2$1(activity, null), 3);
    }
}
