package pdf.pdfreader.viewer.editor.free.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest;

/**
 * Word to PDF as the tools' file chooser starts it (BaseOperatePDFActivity, WORD2PDF): the Word
 * document shows in the office viewer and its convert runs to its end, after which the screen is
 * ready again. The PDF's save into Documents stops at MediaFileManager.writeFileToMediaStore's
 * hidden MediaStore column names (all ""); a saved PDF would open in the reader instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Word2PdfConvertTest {
    @Test
    public void wordDocumentShowsAndItsConvertRunsToItsEnd() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(2, 2);
        File docx = OfficeReaderActivityTest.docx("letter.docx", "Dear reader", "Second paragraph");
        Word2PDFConvertActivity.start(home, docx.getPath(), new PdfPreviewEntity(docx), null, null);
        driver.runFor(1);
        Word2PDFConvertActivity screen = (Word2PDFConvertActivity) driver.screen(Word2PDFConvertActivity.class.getName());
        MergeToolTest.waitFor(driver, () -> screen.convertButton.isEnabled());
        List<String> texts = new ArrayList<>();
        ProgramDriver.collectTexts(screen.getWindow().getDecorView(), texts);
        assertTrue(String.join("|", texts), texts.contains("letter.docx") && texts.contains("Dear reader\nSecond paragraph"));

        ShadowToast.reset();
        screen.convertButton.performClick();
        driver.runFor(1);
        assertTrue("the convert starts", screen.getConverting() || ShadowToast.getLatestToast() != null);
        MergeToolTest.waitFor(driver, () -> ShadowToast.getLatestToast() != null || driver.top() != screen);
        assertFalse(screen.getConverting());
        assertEquals(View.GONE, screen.progressView.getVisibility());
        assertTrue("convert can be tapped again", screen.convertButton.isEnabled());
        screen.finish();
        driver.runFor(1);
    }
}
