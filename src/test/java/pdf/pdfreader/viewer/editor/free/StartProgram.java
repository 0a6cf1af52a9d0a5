package pdf.pdfreader.viewer.editor.free;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (tools/start.sh): starts the program as a phone does and prints each screen
 * it reaches. The splash's signature check stops a launcher start; the command then begins behind
 * the check (ProgramDriver.behindCheck): the splash builds and starts the screen it opens after
 * its checks. System properties: start.file, a document to open as another app does (a VIEW
 * intent); start.png, where the last screen is drawn (default target/start/last-screen.png);
 * start.seconds, how long the program's clock runs (default 15).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartProgram {
    static final String SPLASH = "pdf.pdfreader.viewer.editor.free.ReaderSplashActivity";

    @Test
    public void start() throws Exception {
        String path = System.getProperty("start.file", "");
        Intent intent = path.isEmpty() ? ProgramDriver.launcherIntent() : ProgramDriver.viewIntent(new File(path));
        int seconds = Integer.parseInt(System.getProperty("start.seconds", "15"));
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity last = driver.run(intent, seconds);
        Activity splash = driver.screen(SPLASH);
        if (splash != null && driver.failure != null) {
            System.out.println("the splash stopped at its checks: " + driver.failure);
            last = driver.behindCheck(splash, seconds);
        }
        if (last != null) {
            File png = new File(System.getProperty("start.png", "target/start/last-screen.png"));
            ProgramDriver.writePng(last, png);
            System.out.println("last screen: " + last.getClass().getName() + ", drawn to " + png.getAbsolutePath());
        }
        if (driver.failure != null) driver.failure.printStackTrace(System.out);
    }
}
