package pdf.pdfreader.viewer.editor.free.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ads2.FileOpenLauncher;
import app.jalratec.JalraTecLogger;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ReaderPreviewActivityTest {
    static final String SPLASH = "pdf.pdfreader.viewer.editor.free.ReaderSplashActivity";

    /** A PDF in the phone's shared storage. */
    static File pdf(String name, String password, String... pages) throws Exception {
        File made = TestPdfs.make(RuntimeEnvironment.getApplication(), name, password, pages);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        java.nio.file.Files.copy(made.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /**
     * Another app sends a VIEW intent for [file]: the manifest hands it to the splash, whose
     * signature check stops it; behind the check the splash hands the file to the reader as its
     * onCreate does (FileOpenLauncher.openThirdFile with the intent's document).
     */
    static ReaderPreviewActivity openFromAnotherApp(ProgramDriver driver, File file) {
        Intent view = ProgramDriver.viewIntent(file);
        driver.run(view, 1);
        Activity splash = driver.screen(SPLASH);
        assertNotNull("the signature check stops the start", driver.failure);
        driver.failure = null;
        int type = JalraTecLogger.getOpenType(view);
        FileOpenLauncher.openThirdFile(splash, splash.getIntent(), new ThirdOpenBean(view.getData(), type),
                JalraTecLogger.getTypeName(splash, type), false);
        Activity reader = driver.runFor(3);
        assertNull("" + driver.failure, driver.failure);
        return (ReaderPreviewActivity) reader;
    }

    @Test
    public void opensFromAViewIntentShowsPagesAndGoesToAPage() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderPreviewActivity reader = openFromAnotherApp(driver, pdf("three.pdf", null, "One", "Two", "Three"));
        assertEquals(3, reader.readerView.getPageCount());
        assertEquals("3", reader.totalPageTv.getText().toString());
        assertEquals("1", reader.currentPageTv.getText().toString());
        assertNotNull(reader.readerView.getDisplayedView());

        // The page number opens the go-to-page dialog; page 3 is asked for.
        reader.pageGotoLayout.performClick();
        driver.runFor(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        reader.pageJumpDialog.pageInput.setText("3");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        driver.runFor(1);
        assertEquals(2, reader.readerView.getDisplayedViewIndex());
        assertEquals("3", reader.currentPageTv.getText().toString());
    }
}
