/*
 * Reacts to vertical offset changes of the home app bar by updating the bottom bar, the scroll
 * button and the stub view, and by calling onNearListEnd. It keeps the previous offset in
 * lastOffset, so each call can tell the direction of movement from the change. A move toward
 * expanded that ends close to the top slides the bottom bar and a visible stub back up. Any other
 * move sizes up the current tab's list to decide whether the scroll button and stub show, and a
 * collapsing move near the end of the app bar's range calls onNearListEnd.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.folderlist.FolderAdapter;
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;
import pdf.pdfreader.viewer.editor.free.ui.widget.behavior.HideBottomViewOnScrollBehavior;
import app.pdfreader.fragment.RecentFilesFragment;
import app.view.ViewUtils;

public final class ReaderHomeAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Offset from the previous callback. AppBarLayout reports 0 when fully expanded and more
     * negative values as it collapses.
     */
    public int lastOffset;
    public final ReaderHomeActivity activity;

    public ReaderHomeAppBarOffsetListener(ReaderHomeActivity readerHomeActivity) {
        this.activity = readerHomeActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        HomeFragment homeFragment;
        ReaderHomeActivity readerHomeActivity = this.activity;
        // When another page is selected or a required piece is missing, the offset is still
        // recorded, so the next delta is measured from the right baseline.
        if (readerHomeActivity.isOtherPageSelected || RecentFilesFragment.portraitSpan == null || (homeFragment = readerHomeActivity.homeFragment) == null || readerHomeActivity.bottomBar == null) {
            this.lastOffset = i;
            return;
        }
        // Example: moving from -300 to -250 gives delta 50, a move toward expanded; moving from
        // -250 to -300 gives -50.
        int delta = i - this.lastOffset;
        this.lastOffset = i;
        // Only an expanding move that ends above -100 slides the bars up. Offset -80 with delta 20
        // qualifies; -150 with delta 20 does not and falls through to the list checks.
        if (delta > 0 && i > -100) {
            HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) ViewUtils.getBehavior(readerHomeActivity.bottomBar);
            if (behavior != null) {
                behavior.slideUp((LinearLayout) readerHomeActivity.bottomBar);
            }
            View view = readerHomeActivity.stubView;
            // The stub is only slid up while it is visible (0 is View.VISIBLE).
            if (view != null && view.getVisibility() == 0) {
                HideBottomViewOnScrollBehavior behavior2 = (HideBottomViewOnScrollBehavior) ViewUtils.getBehavior(readerHomeActivity.stubView);
                if (behavior2 != null) {
                    behavior2.slideUp(readerHomeActivity.stubView);
                    return;
                }
                return;
            }
            return;
        }
        // Map the current tab key to the index of its list fragment.
        String tabKey = homeFragment.currentTabKey;
        int tabIndex;
        // The switch narrows by hash code first and then confirms with equals, because different
        // strings can share a hash; an unrecognised key gives -1.
        switch (tabKey.hashCode()) {
            case 64897:
                tabIndex = tabKey.equals(kotlin.collections.i_2.k("FUxM", "1tzmRCnO")) ? 0 : -1;
                break;
            case 79058:
                tabIndex = tabKey.equals(kotlin.collections.i_2.k("BERG", "n6h2ummI")) ? 1 : -1;
                break;
            case 79444:
                tabIndex = tabKey.equals(kotlin.collections.i_2.k("CFBU", "GrSNNcHW")) ? 4 : -1;
                break;
            case 2670346:
                tabIndex = tabKey.equals(kotlin.collections.i_2.k("D08_RA==", "jLWSMLOk")) ? 2 : -1;
                break;
            case 66411159:
                tabIndex = tabKey.equals(kotlin.collections.i_2.k("HVguRUw=", "daCA1NX9")) ? 3 : -1;
                break;
            default:
                tabIndex = -1;
                break;
        }
        DocumentListFragment listFragment;
        // Index -1, or a tab whose fragment has not been created, leaves listFragment null, which
        // counts as zero items below.
        switch (tabIndex) {
            case 0:
                listFragment = homeFragment.firstTabFragment;
                break;
            case 1:
                listFragment = homeFragment.secondTabFragment;
                break;
            case 2:
                listFragment = homeFragment.thirdTabFragment;
                break;
            case 3:
                listFragment = homeFragment.fourthTabFragment;
                break;
            case 4:
                listFragment = homeFragment.fifthTabFragment;
                break;
            default:
                listFragment = null;
                break;
        }
        FolderAdapter folderAdapter;
        // size is the item count of the tab's FolderAdapter, or 0 when the fragment or its adapter
        // is absent.
        int size = (listFragment == null || (folderAdapter = listFragment.adapter) == null) ? 0 : folderAdapter.items.size();
        // With fewer items than portraitSpan.x, the scroll button and stub are both hidden and the
        // method ends.
        if (size < RecentFilesFragment.portraitSpan.x) {
            readerHomeActivity.updateScrollButton(false);
            readerHomeActivity.updateStubVisibility(false, false);
            return;
        }
        // Both controls show only when no other page is selected, no selection is in progress and
        // the bottom bar's measured height is at most maxBottomBarHeight. The stub's second
        // argument leaves out the height check.
        readerHomeActivity.updateScrollButton(!readerHomeActivity.isOtherPageSelected && !readerHomeActivity.isSelecting && readerHomeActivity.bottomBar.getMeasuredHeight() <= readerHomeActivity.maxBottomBarHeight);
        readerHomeActivity.updateStubVisibility(!readerHomeActivity.isOtherPageSelected && !readerHomeActivity.isSelecting && readerHomeActivity.bottomBar.getMeasuredHeight() <= readerHomeActivity.maxBottomBarHeight, (readerHomeActivity.isOtherPageSelected || readerHomeActivity.isSelecting) ? false : true);
        // The near-end check runs only for lists no larger than portraitSpan.y and only on a
        // collapsing move, that is a negative delta.
        if (size > RecentFilesFragment.portraitSpan.y || delta >= 0) {
            return;
        }
        // Example: a 500-pixel app bar at offset -420 leaves 80, which is under 100, so
        // onNearListEnd is called; at -350 it leaves 150 and the call is skipped.
        if (appBarLayout.getMeasuredHeight() - Math.abs(i) < 100) {
            readerHomeActivity.onNearListEnd();
        }
    }
}
