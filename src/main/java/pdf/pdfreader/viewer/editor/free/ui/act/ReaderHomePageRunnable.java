package pdf.pdfreader.viewer.editor.free.ui.act;

/**
 * Deferred page switch on the home activity. A negative position skips selecting a tab. Page mode
 * is applied only for positions below 3 with a non-negative offset.
 */
public final class ReaderHomePageRunnable implements Runnable {
    public final ReaderHomeActivity activity;
    public final int offset;
    public final int position;

    public ReaderHomePageRunnable(ReaderHomeActivity readerHomeActivity, int i, int i2) {
        this.activity = readerHomeActivity;
        this.position = i;
        this.offset = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = ReaderHomeActivity.TAG;
        ReaderHomeActivity this$0 = this.activity;
        int i = this.position;
        if (i >= 0) {
            this$0.selectTab(i);
        }
        if (i < 3) {
            int i2 = this.offset;
            if (i2 >= 0) {
                try {
                    // Exceptions are printed and not rethrown out of the posted runnable.
                    this$0.homeFragment.applyPageMode(i, i2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
