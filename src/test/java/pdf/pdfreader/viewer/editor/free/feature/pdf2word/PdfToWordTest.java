package pdf.pdfreader.viewer.editor.free.feature.pdf2word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

/** PDF to Word from the program's start: the convert screen's button makes a Word file of the PDF's text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PdfToWordTest {
    private ReaderConvertPreviewActivity open(ProgramDriver driver) throws Exception {
        Activity home = driver.startBehindCheck(2, 2);
        File pdf = TestPdfs.make(home, "report.pdf", null, "first page words", "second page words");
        ReaderConvertPreviewActivity.Companion.start(home, pdf.getPath(), "", 2, "");
        driver.runFor(1);
        return (ReaderConvertPreviewActivity) driver.top();
    }

    /** The download state is the stand-in's static state: later tests in this JVM start with none. */
    @After
    public void forgetTheDownload() {
        NativeSoLoaderHelper.k.setValue(NativeSoLoaderHelper.STATE_NONE);
    }

    @Test
    public void convertWritesTheWordFileWithEachPagesText() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderConvertPreviewActivity screen = open(driver);
        // the converter library was downloaded on an earlier use
        NativeSoLoaderHelper.k.setValue(NativeSoLoaderHelper.STATE_DOWNLOADED);
        screen.findViewById(R.id.convert_preview_button).performClick();
        // The file shows in the folder before its last bytes are written; the screen names it once it is whole.
        TextView status = screen.findViewById(R.id.convert_preview_status);
        for (int i = 0; i < 100 && !status.getText().toString().startsWith("report"); i++) {
            Thread.sleep(250);
            driver.runFor(1);
        }
        driver.runFor(1);
        File docx = new File(PdfFileHelper.getFolderPath(), "report.docx");
        assertTrue("the Word file is written: " + docx, docx.isFile());
        try (ZipFile zip = new ZipFile(docx)) {
            String body = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("first page words") && body.contains("second page words"));
        }
        assertTrue(((TextView) screen.findViewById(R.id.convert_preview_status)).getText().toString().startsWith("report"));
    }

    @Test
    public void offlineFirstUseShowsTheNoNetworkMessage() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderConvertPreviewActivity screen = open(driver);
        // first use: the converter library is not downloaded yet
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.convert_preview_button).performClick();
        driver.runFor(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(screen.getString(R.string.no_network_connection),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertTrue("the button works again", screen.findViewById(R.id.convert_preview_button).isEnabled());
    }
}
