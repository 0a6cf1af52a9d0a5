/*
 * Reacts to a true value when the home activity has recorded changed tab names. For each such tab
 * it reapplies page sorting on the home fragment. It then reloads the files, sends message 5 after
 * 100 ms and refreshes the selection.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.HashSet;
import java.util.Iterator;

import androidx.lifecycle.Observer;
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;

public final class SelectionStateObserver implements Observer {

    public final ReaderHomeActivity activity;

    public SelectionStateObserver(ReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean changed = (Boolean) o;
        ReaderHomeActivity activity = this.activity;
        // Null and false do nothing, and so does a null or empty set of names.
        if (changed != null && changed) {
            HashSet<String> names = activity.changedTabNames;
            if (names != null && !names.isEmpty()) {
                Iterator<String> iterator = activity.changedTabNames.iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    // The fragment is read on each pass. If it is null, no tab is updated, but the
                    // reload and the steps below still run. The set is not cleared here.
                    HomeFragment fragment = activity.homeFragment;
                    if (fragment != null) {
                        fragment.updatePageSortForTab(name);
                    }
                }
                activity.reloadFiles();
                activity.messageHandler.sendEmptyMessageDelayed(5, 100L);
                activity.refreshSelection();
            }
        }
    }
}
