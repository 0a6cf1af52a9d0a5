package pdf.pdfreader.viewer.editor.free.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest.stored;
import static pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest.waitFor;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity;

/**
 * The Tools tab's Split PDF: the chosen file opens in the split screen, ranges outside the file are
 * refused, and the ranges typed become one part each. (Saving the parts goes through the device's
 * media store, which the host lacks: MediaFileManager's insert finds no provider.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SplitToolTest {
    /** From home's Tools tab, [tool]'s chooser, and [file]'s row tapped in it (as its adapter hands the tap on). */
    static Activity chooseFromTools(ProgramDriver driver, int tool, PdfPreviewEntity file) {
        Activity home = driver.startBehindCheck(1, 2);
        home.findViewById(tool).performClick();
        PDFChooseActivity chooser = (PDFChooseActivity) driver.runFor(1);
        chooser.onItemAction(0, file);
        return chooser;
    }

    @Test
    public void eachRangeBecomesAFileWithItsPages() throws Exception {
        File source = TestPdfs.make(RuntimeEnvironment.getApplication(), "pages.pdf", null, "P1", "P2", "P3", "P4");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        chooseFromTools(driver, R.id.split_pdf_tv, stored(source, 1));
        waitFor(driver, () -> driver.top() instanceof ReaderSplitPdfActivity && ((ReaderSplitPdfActivity) driver.top()).getPageCount() == 4);
        ReaderSplitPdfActivity split = (ReaderSplitPdfActivity) driver.top();

        EditText pages = split.findViewById(R.id.split_pages);
        pages.setText("1-5");
        split.findViewById(R.id.split_button).performClick();
        assertEquals(split.getString(R.string.split_pages_invalid), ((TextView) split.findViewById(R.id.split_message)).getText().toString());

        pages.setText("1-2, 4");
        split.findViewById(R.id.split_button).performClick();
        assertTrue("the ranges are taken: the split runs", split.progressDialog().isShowing());
        assertEquals(2, split.splitManager.getSplitPdfList().size());
        assertEquals(Arrays.asList(0, 1), split.splitManager.getSplitPdfList().get(0).getPageList());
        assertEquals(Arrays.asList(3), split.splitManager.getSplitPdfList().get(1).getPageList());
        // The split's worker ends here, and its end reaches this screen, not the next test's.
        ExecutorService worker = split.splitManager.getExecutor();
        worker.shutdown();
        assertTrue(worker.awaitTermination(20, TimeUnit.SECONDS));
        driver.runFor(1);
    }
}
