/*
 * Reacts to layout changes of the observed view, but only when its measured height differs from
 * the last height seen. It then updates the floating bar, refreshes the first tab fragment's spans
 * and updates stub visibility, all from the activity's page and selection flags.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;
import app.pdfreader.fragment.RecentFilesFragment;

public final class ReaderHomeLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ReaderHomeActivity activity;
    /**
     * Starts at -1, which no measured height can equal, so the first layout always triggers an
     * update.
     */
    public int lastHeight = -1;

    public ReaderHomeLayoutChangeListener(ReaderHomeActivity readerHomeActivity) {
        this.activity = readerHomeActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout passes that keep the same height do nothing, which avoids repeating the updates
        // on every layout.
        if (this.lastHeight != view.getMeasuredHeight()) {
            this.lastHeight = view.getMeasuredHeight();
            ReaderHomeActivity readerHomeActivity = this.activity;
            // The floating bar shows only when no other page is selected, no selection is in
            // progress and the view's height is within maxBottomBarHeight.
            readerHomeActivity.updateFloatingBar((readerHomeActivity.isOtherPageSelected || readerHomeActivity.isSelecting || view.getMeasuredHeight() > readerHomeActivity.maxBottomBarHeight) ? false : true);
            HomeFragment homeFragment = readerHomeActivity.homeFragment;
            if (homeFragment != null) {
                RecentFilesFragment recentFilesFragment = homeFragment.firstTabFragment;
                if (recentFilesFragment != null) {
                    recentFilesFragment.updateSpans();
                }
            }
            // The stub uses the same rule for its first argument, while its second argument
            // ignores the height.
            readerHomeActivity.updateStubVisibility(!readerHomeActivity.isOtherPageSelected && !readerHomeActivity.isSelecting && view.getMeasuredHeight() <= readerHomeActivity.maxBottomBarHeight, !readerHomeActivity.isOtherPageSelected && !readerHomeActivity.isSelecting);
        }
    }
}
