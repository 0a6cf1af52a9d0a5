/*
 * Hands each non-empty list of recent files to the background executor, wrapped in
 * ReaderHomeStaleEntriesRunnable for the home activity, then resets AppFlags.recentFilesEvent to
 * null.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import app.timer.AppFlags;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class RecentFilesObserver implements Observer {

    public final ReaderHomeActivity activity;

    public RecentFilesObserver(ReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ArrayList<?> files = (ArrayList<?>) o;
        ReaderHomeActivity activity = this.activity;
        if (files != null && !files.isEmpty()) {
            AppExecutors.get().backgroundExecutor.execute(
                    new ReaderHomeStaleEntriesRunnable(activity, files));
            // Clearing the event makes each list consumed once. The null that follows fails the
            // check above and does nothing.
            AppFlags.recentFilesEvent.setValue(null);
        }
    }
}
