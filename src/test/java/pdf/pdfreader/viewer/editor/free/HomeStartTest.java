package pdf.pdfreader.viewer.editor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.AdFrequencyLimiter;
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.UserGuideActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * The program's start: a launcher start stops at the splash's signature check (Robolectric has no
 * signature), and behind the check the splash's jumpToHomePage reaches the home screen, or the user
 * guide first where the splash's guide flag is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeStartTest {
    static final String HOME = "pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity";

    @Test
    public void launcherStopsAtCheckAndHomeIsReachedBehindIt() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.run(ProgramDriver.launcherIntent(), 3);
        Activity splash = driver.screen(StartProgram.SPLASH);
        assertNotNull("the launcher start reaches the splash", splash);
        assertNotNull("the signature check stops the launcher start", driver.failure);
        assertNull("no screen past the check is reached from the launcher", driver.screen(HOME));

        Activity last = driver.behindCheck(splash, 3);
        assertNull("the start behind the check runs: " + driver.failure, driver.failure);
        assertEquals(HOME, last.getClass().getName());

        // The files page's tabs carry HomeFragment's titles (tab 0 all documents, then one kind each).
        TabLayout tabs = ((ReaderHomeActivity) last).tabLayout;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text_view12)).getText().toString());
        }
        assertEquals(Arrays.asList("All", "PDF", "Word", "Excel", "PPT"), titles);
        // The bottom bar switches the pages and stays on each.
        last.findViewById(R.id.home_nav_tools).performClick();
        assertEquals(2, ((ReaderHomeActivity) last).viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, last.findViewById(R.id.home_nav_bar).getVisibility());
    }

    @Test
    public void guideFlagSendsTheStartToTheUserGuideOnce() {
        AdFrequencyLimiter.INSTANCE.setAdsEnabled(true);
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity guide = driver.startBehindCheck(2, 2);
        // The guide's page stops at a hidden-key collision (the splash's extra "" is read as the
        // page type): reported; the splash's routing is what is checked here.
        assertEquals(UserGuideActivity.class, guide.getClass());
        assertFalse("the splash turns the flag off: the guide shows once", AdFrequencyLimiter.INSTANCE.isAdsEnabled());
    }
}
