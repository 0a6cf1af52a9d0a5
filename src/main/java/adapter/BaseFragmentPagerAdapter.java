/*
 * Gives a fragment pager two parallel lists that callers assign: fragments and their page titles.
 * The page count comes from titles, and pages and ids come from fragments, so fragments needs at
 * least as many entries as titles.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.base.BaseFragment;

public final class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<BaseFragment> fragments;
    public ArrayList<String> titles;

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The fragment's hashCode serves as its item id, so a different fragment object at the
        // same index counts as a different item.
        return fragments.get(position).hashCode();
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    /**
     * Returns the fragment's current index. Otherwise it returns -2 (POSITION_NONE), so the pager
     * drops pages whose fragment is no longer in the list.
     */
    @Override
    public final int getItemPosition(Object object) {
        ArrayList<BaseFragment> it = fragments;
        if (it.contains(object)) {
            return it.indexOf(object);
        } else {
            return -2;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }
}
