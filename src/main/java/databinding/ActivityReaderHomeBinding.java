package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding for the home screen (activity_reader_home): header with the file tabs, pages, bottom bar. */
public final class ActivityReaderHomeBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout titleBar;
    public final TextView titleText;
    public final TextView topActionView;
    public final TextView tipView;
    public final FrameLayout tabContainer;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final ViewStub premiumStub;
    public final LinearLayout bottomBar;
    /** The bottom bar's items, one a page, in page order. */
    public final View[] navItems;

    private ActivityReaderHomeBinding(CoordinatorLayout root) {
        this.root = root;
        this.appBarLayout = root.requireViewById(R.id.home_app_bar);
        this.headerLayout = root.requireViewById(R.id.home_header);
        this.titleBar = root.requireViewById(R.id.home_title_bar);
        this.titleText = root.requireViewById(R.id.home_title);
        this.topActionView = root.requireViewById(R.id.home_top_action);
        this.tipView = root.requireViewById(R.id.home_tip);
        this.tabContainer = root.requireViewById(R.id.home_tab_container);
        this.tabLayout = root.requireViewById(R.id.home_tabs);
        this.viewPager = root.requireViewById(R.id.home_pager);
        this.premiumStub = root.requireViewById(R.id.home_premium_stub);
        this.bottomBar = root.requireViewById(R.id.home_bottom_bar);
        this.navItems = new View[] {
            root.requireViewById(R.id.home_nav_files),
            root.requireViewById(R.id.home_nav_folders),
            root.requireViewById(R.id.home_nav_tools),
            root.requireViewById(R.id.home_nav_settings)
        };
    }

    public static ActivityReaderHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityReaderHomeBinding(
            (CoordinatorLayout) inflater.inflate(R.layout.activity_reader_home, null, false));
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
