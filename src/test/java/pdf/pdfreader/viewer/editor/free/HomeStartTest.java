package pdf.pdfreader.viewer.editor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start: a launcher start stops at the splash's signature check (Robolectric has no
 * signature), and behind the check the splash's jumpToHomePage reaches the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeStartTest {
    static final String HOME = "pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity";

    @Test
    public void launcherStopsAtCheckAndHomeIsReachedBehindIt() {
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.run(ProgramDriver.launcherIntent(), 3);
        Activity splash = driver.screen(StartProgram.SPLASH);
        assertNotNull("the launcher start reaches the splash", splash);
        assertNotNull("the signature check stops the launcher start", driver.failure);
        assertNull("no screen past the check is reached from the launcher", driver.screen(HOME));

        Activity last = driver.behindCheck(splash, 3);
        assertNull("the start behind the check runs: " + driver.failure, driver.failure);
        assertEquals(HOME, last.getClass().getName());
        assertNotNull(last.findViewById(android.R.id.content));
    }
}
