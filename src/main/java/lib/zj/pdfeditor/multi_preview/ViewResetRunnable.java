/*
 * Runs a deferred action on a MultiReaderView: action 0 clears the pending request and its flag,
 * and any other value refreshes the reader's pages.
 */
package lib.zj.pdfeditor.multi_preview;

public final class ViewResetRunnable implements Runnable {
    public final MultiReaderView view;
    public final int action;

    public ViewResetRunnable(MultiReaderView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // The flag and the request are cleared together, so no request is left marked as
                // pending.
                view.requestPending = false;
                view.pendingRequest = null;
                break;
            default:
                view.refreshPages();
                break;
        }
    }
}
