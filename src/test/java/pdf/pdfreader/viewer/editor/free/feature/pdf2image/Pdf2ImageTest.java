package pdf.pdfreader.viewer.editor.free.feature.pdf2image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Process;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.ads2.PrefsHelper2;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.PdfImageConvertAction;
import pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest;

/** PDF to images from the program's start: the page grid shows one preview per page of the PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Pdf2ImageTest {
    static final SharedPreferences.OnSharedPreferenceChangeListener HIDDEN_KEY_COLLISION = (prefs, key) -> {
        if ("".equals(key) && prefs.getAll().get("") instanceof String) prefs.edit().remove("").commit();
    };

    /** The process mark is static: later tests in this JVM start as a fresh process again. */
    @After
    public void forgetTheProcess() {
        ReaderPdfApplication.mainPid = -1;
        BillingConfigImpl.INSTANCE.setPurchased(false);
    }

    /** The page grid of a three-page PDF, opened from the program's start; its pages are listed. */
    static Pdf2ImagePicPreviewActivity openGrid(ProgramDriver driver) throws Exception {
        Activity home = driver.startBehindCheck(2, 2);
        // The rest of the splash's onCreate past the check (ReaderSplashActivity: mainPid = myPid());
        // behindCheck runs only jumpToHomePage, and the screen sends a start without it home.
        ReaderPdfApplication.mainPid = Process.myPid();
        // Hidden keys are all "" here: the settings JSON (a String) and ReaderSettings.consumeRestoreFlag's
        // Boolean, read in the screen's onCreate, share one key of one file (as in OfficeReaderActivityTest):
        // the String is dropped again as soon as it is written.
        SharedPreferences prefs = PrefsHelper2.getInstance(home).prefs;
        prefs.edit().remove("").commit();
        prefs.registerOnSharedPreferenceChangeListener(HIDDEN_KEY_COLLISION);
        File pdf = TestPdfs.make(home, "pictures.pdf", null, "first page", "second page", "third page");
        // the tools tab's file tap (PreviewOpenAction) launches the screen so
        Pdf2ImagePicPreviewActivity.Launcher.launch(home, new PdfPreviewEntity(pdf), pdf.getPath(), false, null, "");
        driver.runFor(1);
        Pdf2ImagePicPreviewActivity screen = (Pdf2ImagePicPreviewActivity) driver.screen(Pdf2ImagePicPreviewActivity.class.getName());
        // The launcher puts its extras under hidden keys (all "" here, so they collide) and the
        // screen reads the file under another: the test begins past those lines with the file the
        // launcher was given, and runs the screen's own open step (startParseFromFile).
        screen.setFilePath(pdf.getPath());
        screen.startParseFromFile();
        MergeToolTest.waitFor(driver, () -> screen.getAdapter().getItems().size() == 3);
        return screen;
    }

    @Test
    public void pageGridShowsEachPageWithTheFirstPicked() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Pdf2ImagePicPreviewActivity screen = openGrid(driver);
        RecyclerView grid = screen.getBinding().recyclerView;
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue("the first page is picked", screen.getAdapter().getItems().get(0).isSelected);
        assertEquals(1, screen.getViewModel().selectedCount());
        assertEquals(2, screen.getAdapter().getItems().get(2).pageIndex);
        driver.closeScreens();
    }

    @Test
    public void progressIsAsWideAsThePreview() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Pdf2ImagePicPreviewActivity screen = openGrid(driver);
        // as the long and big picture screens size their progress
        assertEquals(screen.getPreviewWidth(), screen.getBinding().convertProgress.progressContent.getLayoutParams().width);
        driver.closeScreens();
    }

    @Test
    public void backFromThePremiumPageTheFormatDialogKeepsThePendingChoice() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Pdf2ImagePicPreviewActivity screen = openGrid(driver);
        // The reward step kept the user's choice (showRewardAdOrFinish(true)); the user went on to the
        // premium page (openSubscriptionPage) and bought a plan there.
        screen.setPendingPaidAction(true);
        screen.setResumeFromPaywall(true);
        BillingConfigImpl.INSTANCE.setPurchased(true);
        driver.leaveAndReturn(1);
        prompt.PasswordDialog dialog = screen.getCancelDialog();
        assertNotNull("the format dialog opens", dialog);
        assertTrue("it goes on with the kept choice", ((PdfImageConvertAction) dialog.getListener()).getConvertAll());
        driver.closeScreens();
    }
}
