package pdf.pdfreader.viewer.editor.free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads4.AppOpenAdManager;
import pdf.pdfreader.viewer.editor.free.utils.init.AppInitializer;

/**
 * The app-open ad manager that the splash starts behind its checks (AppInitializer) follows the
 * process lifecycle that the manifest's startup provider starts: a return to the foreground runs
 * its rules. Robolectric installs no manifest provider, so the test installs it as a phone does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppOpenAdStartTest {
    @Test
    public void returnToForegroundUsesTheSkipThenFindsNoAd() {
        Robolectric.setupContentProvider(InitializationProvider.class, "pdf.pdfreader.viewer.editor.free.androidx-startup");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.run(ProgramDriver.launcherIntent(), 1);
        Activity splash = driver.screen(StartProgram.SPLASH);
        // The splash's own line after its checks (the check stops a launcher start before it).
        AppInitializer.initialize(splash);
        Activity home = driver.behindCheck(splash, 2);
        AppOpenAdManager manager = AppOpenAdManager.getInstance();
        assertSame(home, manager.getCurrentActivity());

        // A screen that opens the system's settings skips the ad of the next return, once.
        manager.firstForeground = false;
        assertSame(home, driver.leaveAndReturn(2));
        assertTrue("the return used the skip", manager.firstForeground);
        // The next return asks for the ad; the stand-in has none, so home stays.
        assertSame(home, driver.leaveAndReturn(2));
        assertNull(driver.screen("pdf.pdfreader.viewer.editor.free.ui.act.PreInstallOpenAdActivity"));
        assertFalse(manager.getAdPending());
    }
}
