package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutUseCase;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/** A document's home-screen shortcut (the intent PinShortcutUseCase pins) opens it in the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ShortcutProxyTest {
    static Intent shortcut(Application app, String path) {
        return new Intent(app, ShortcutProxyActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra(PinShortcutUseCase.Companion.getEXTRA_PATH(), path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The user has given the program all-files access. */
    static void allFilesAccess(Application app) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void shortcutOpensItsDocumentInTheReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        allFilesAccess(app);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File pdf = new File(dir, "Shortcut.pdf");
        TestPdfs.make(app, "Shortcut.pdf", null, "Page one").renameTo(pdf);

        Activity reader = driver.run(shortcut(app, pdf.getPath()), 3);
        assertEquals(ReaderPreviewActivity.class, reader.getClass());
        // The shortcut's screen left once it handed the document on: back from the reader does not come to it.
        reader.onBackPressed();
        Activity next = driver.runFor(2);
        assertTrue(driver.screen(ShortcutProxyActivity.class.getName()).isFinishing());
        assertNotEquals(ShortcutProxyActivity.class, next.getClass());
    }

    @Test
    public void shortcutToAGoneFileOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        allFilesAccess(app);
        Activity last = driver.run(shortcut(app, new File(Environment.getExternalStorageDirectory(), "gone.pdf").getPath()), 3);
        assertEquals(ReaderHomeActivity.class, last.getClass());
    }
}
