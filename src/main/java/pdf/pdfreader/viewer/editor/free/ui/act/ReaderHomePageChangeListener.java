/*
 * Adjusts the home screen's header and bars when the view pager changes page. Page 0 restores the
 * main layout: it clears isOtherPageSelected, shows the title bar and tab container, and shows the
 * tip view only if the view model's tip state is visible. Any other page logs an event, sets
 * isOtherPageSelected, publishes a hidden tip state, expands the app bar without animation and
 * sets a minimum header height. Both paths then refresh the toolbar and call onPageChanged, and
 * last of all recompute the floating bar and stub from the updated flag.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics.EventLogger;
import pdf.pdfreader.viewer.editor.free.ui.vm.HomeViewModel;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import state.TipState;

public final class ReaderHomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ReaderHomeActivity activity;

    public ReaderHomePageChangeListener(ReaderHomeActivity readerHomeActivity) {
        this.activity = readerHomeActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        View view;
        ReaderHomeActivity readerHomeActivity = this.activity;
        // The top action view is hidden on page 3 (8 is View.GONE) and visible on every other page
        // (0 is View.VISIBLE).
        readerHomeActivity.topActionView.setVisibility(i == 3 ? 8 : 0);
        if (i == 0) {
            readerHomeActivity.isOtherPageSelected = false;
            if (readerHomeActivity.tabLayout.getTabCount() > 0) {
                TabLayout.Tab tab = readerHomeActivity.tabLayout.getTabAt(0);
                // A tab view that was never measured needs a new layout pass.
                if (tab != null && (view = tab.view) != null && view.getMeasuredWidth() == 0 && tab.view.getMeasuredHeight() == 0) {
                    readerHomeActivity.tabLayout.requestLayout();
                }
            }
            // A minimum height of 0 undoes the height set while another page was shown.
            readerHomeActivity.headerLayout.setMinimumHeight(0);
            readerHomeActivity.titleBar.setVisibility(0);
            TipState tipState = readerHomeActivity.homeViewModel.tipState.getValue();
            // A null tip state counts as hidden.
            if (tipState == null || !tipState.visible) {
                readerHomeActivity.tipView.setVisibility(8);
            } else {
                readerHomeActivity.tipView.setVisibility(0);
            }
            readerHomeActivity.tabContainer.setVisibility(0);
            boolean isRtlLayout = ContextExtensions.isRtlLayout(readerHomeActivity.tabLayout.getContext());
            TabLayout tabLayout = readerHomeActivity.tabLayout;
            if (!isRtlLayout) {
                tabLayout.getSelectedTabPosition();
            }
            readerHomeActivity.refreshToolbar();
            readerHomeActivity.tabLayout.getSelectedTabPosition();
            ReaderHomeActivity.onPageChanged(readerHomeActivity);
        } else {
            EventLogger.logEvent(readerHomeActivity, kotlin.collections.i_2.k("Rm9XbAtfJXVZYxNpXW4=", "XH28xCXu"), kotlin.collections.i_2.k("LG8CbCtfK2gbdw==", "ajXqj716"));
            readerHomeActivity.isOtherPageSelected = true;
            HomeViewModel homeViewModel = readerHomeActivity.homeViewModel;
            if (homeViewModel != null) {
                // A TipState built with false is pushed into tipStateSource, so the tip is marked
                // not visible while away from page 0.
                TipState hiddenTipState = new TipState(false, 0);
                homeViewModel.tipStateSource.setValue(hiddenTipState);
            }
            // Expanding without animation shows the whole header at once on pages where the tab
            // container is hidden.
            readerHomeActivity.appBarLayout.setExpanded(true, false);
            readerHomeActivity.headerLayout.setMinimumHeight(readerHomeActivity.getResources().getDimensionPixelSize(2131165876));
            readerHomeActivity.titleBar.setVisibility(0);
            readerHomeActivity.tipView.setVisibility(8);
            readerHomeActivity.tabContainer.setVisibility(8);
            readerHomeActivity.refreshToolbar();
            ReaderHomeActivity.onPageChanged(readerHomeActivity);
        }
        // These calls run after the branch so they see the flag it just set. The floating bar and
        // stub show only on page 0, outside selection, and with the bottom bar no taller than
        // maxBottomBarHeight.
        readerHomeActivity.updateFloatingBar((readerHomeActivity.isOtherPageSelected || readerHomeActivity.isSelecting || readerHomeActivity.bottomBar.getMeasuredHeight() > readerHomeActivity.maxBottomBarHeight) ? false : true);
        readerHomeActivity.updateStubVisibility(!readerHomeActivity.isOtherPageSelected && !readerHomeActivity.isSelecting && readerHomeActivity.bottomBar.getMeasuredHeight() <= readerHomeActivity.maxBottomBarHeight, (readerHomeActivity.isOtherPageSelected || readerHomeActivity.isSelecting) ? false : true);
    }
}
