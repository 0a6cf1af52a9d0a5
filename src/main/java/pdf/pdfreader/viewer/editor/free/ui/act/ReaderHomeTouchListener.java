/*
 * Holds a reference to the home activity as a TouchMonitorRecyclerView.TouchListener and declares
 * no methods of its own.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import pdf.pdfreader.viewer.editor.free.ui.myview.TouchMonitorRecyclerView;

public final class ReaderHomeTouchListener implements TouchMonitorRecyclerView.TouchListener {
    public final ReaderHomeActivity activity;

    public ReaderHomeTouchListener(ReaderHomeActivity readerHomeActivity) {
        this.activity = readerHomeActivity;
    }
}
