/*
 * Deferred task that selects a home tab and, for positions below 3, applies a page mode with the
 * stored offset.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

public final class ReaderHomePageRunnable implements Runnable {
    public final ReaderHomeActivity activity;
    public final int offset;
    public final int position;

    public ReaderHomePageRunnable(ReaderHomeActivity readerHomeActivity, int position, int offset) {
        this.activity = readerHomeActivity;
        this.position = position;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = ReaderHomeActivity.TAG;
        ReaderHomeActivity this$0 = this.activity;
        int position = this.position;
        // A negative position skips tab selection but still passes the position < 3 check, so the
        // offset may be applied with that negative position.
        if (position >= 0) {
            this$0.selectTab(position);
        }
        if (position < 3) {
            int offset = this.offset;
            if (offset >= 0) {
                // Any exception from applyPageMode, including one from a null homeFragment, is
                // printed and does not escape run.
                try {
                    this$0.homeFragment.applyPageMode(position, offset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
