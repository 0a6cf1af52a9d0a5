/*
 * LiveData observer that serves two owners, chosen by kind. Kind 0 treats the target as a
 * ReaderHomeActivity and reacts to ChainEvent values. Any other kind treats it as a
 * RecentFilesFragment and forwards EntryChangeEvent values. The kind and target given to the
 * constructor must match, or the casts in onChanged throw ClassCastException.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import app.chain.ChainEvent;
import app.consent.ConsentChain;
import app.font.keys.EntryChangeEvent;
import app.pdfreader.fragment.RecentFilesFragment;

public final class HomeStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public HomeStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ChainEvent chainEvent = (ChainEvent) obj;
                String str = ReaderHomeActivity.TAG;
                ReaderHomeActivity readerHomeActivity = (ReaderHomeActivity) target;
                // The chain helper is shown only when the event is non-null, its status is done
                // and the activity is not paused; otherwise the event stays in the LiveData
                // untouched.
                if (chainEvent != null && chainEvent.status.isDone() && !readerHomeActivity.isPaused) {
                    readerHomeActivity.chainHelper.show(readerHomeActivity);
                    // Puts null back into the shared chain LiveData after showing. When that null
                    // is delivered, the null check above turns it into a no-op.
                    ConsentChain.chainEventData.setValue(null);
                    return;
                }
                return;
            default:
                EntryChangeEvent event = (EntryChangeEvent) obj;
                RecentFilesFragment recentFilesFragment = (RecentFilesFragment) target;
                if (event != null) {
                    // Only events whose source equals this fragment's sortKey are applied.
                    // TextUtils.equals also counts two nulls as equal.
                    if (TextUtils.equals(recentFilesFragment.sortKey, event.source)) {
                        recentFilesFragment.onPathChanged(event.id, event.value);
                    }
                } else {
                    recentFilesFragment.getClass();
                }
                return;
        }
    }
}
