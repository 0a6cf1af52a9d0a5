package pdf.pdfreader.viewer.editor.free.ui.frag;

import ads.banner.AdManager;
import ads.banner.PrimaryAdGroup;
import ads.banner.SecondaryAdGroup;

import com.google.android.material.tabs.TabLayout;

import host.HomeHost;

import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;

/**
 * When a tab is selected, tells the home fragment to select that tab index and may show a banner
 * ad. Unselect and reselect do nothing.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final HomeFragment fragment;

    public TabSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int selectedIndex = tab.getPosition();

        HomeHost host = HomeFragment.host;

        HomeFragment fragment = this.fragment;

        // The tab switch happens first, whatever the premium state.
        fragment.selectTab(selectedIndex);

        boolean premium = BillingConfigImpl.isPremiumUser();

        // Premium users never get the banner. Others get it only if an ad group needs a new banner
        // and the fragment still has an activity.
        if (!premium) {

            AdManager.INSTANCE.getClass();

            if ((PrimaryAdGroup.INSTANCE.getNeedsRefresh() || SecondaryAdGroup.INSTANCE.getNeedsRefresh()) && fragment.getActivity() != null) {

                AdManager.showBanner();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
