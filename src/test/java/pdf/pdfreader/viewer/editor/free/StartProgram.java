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
 * start.seconds, how long the program's clock runs (default 15). Before the last screen is drawn,
 * the program's worker threads finish (ProgramDriver.settle).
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
            last = path.isEmpty() ? driver.behindCheck(splash, seconds) : fileBranch(driver, splash, intent, seconds);
        }
        if (last != null) {
            last = driver.settle();
            File png = new File(System.getProperty("start.png", "target/start/last-screen.png"));
            ProgramDriver.writePng(last, png);
            System.out.println("last screen: " + last.getClass().getName() + ", drawn to " + png.getAbsolutePath());
        }
        if (driver.failure != null) driver.failure.printStackTrace(System.out);
    }

    /**
     * Behind the check with a file: the splash's file branch (FileOpenLauncher.openThirdFile, as its
     * onCreate calls it) opens the intent's document. The splash's own parser
     * (JalraTecParseManager.parseUriFromIntent) compares the intent's action with hidden strings and
     * finds no uri, so on a phone the branch is not taken.
     */
    static Activity fileBranch(ProgramDriver driver, Activity splash, Intent intent, int seconds) {
        System.out.println("behind the check: the splash's file branch (FileOpenLauncher.openThirdFile) opens the"
                + " intent's document; the splash's parser finds no uri in it (hidden action strings)");
        driver.failure = null;
        int type = app.jalratec.JalraTecLogger.getOpenType(intent);
        app.ads2.FileOpenLauncher.openThirdFile(splash, splash.getIntent(),
                new pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean(intent.getData(), type),
                app.jalratec.JalraTecLogger.getTypeName(splash, type), false);
        return driver.runFor(seconds);
    }
}
