package pdf.pdfreader.viewer.editor.free.ui.frag;

import androidx.lifecycle.Observer;

import host.HomeHost;

/**
 * When the observed value changes, moves the view pager to that position with no smooth scroll,
 * for positions 0 to 4. Any other value is ignored.
 */
public final class TabIndexObserver implements Observer {

    public final HomeFragment fragment;

    public TabIndexObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        // A null value throws NullPointerException when compared below.
        Integer pos = (Integer) obj;

        HomeHost host = HomeFragment.host;

        HomeFragment home = fragment;

        if (pos>=0 && pos<5) {

            home.viewPager.setCurrentItem(pos, false);
        }
    }
}
