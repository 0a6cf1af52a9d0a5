package pdf.pdfreader.viewer.editor.free.feature.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import callbacks.FileActionCallback;
import compress.CompressPdfTask;
import dialogs.FileMoreActionHandler;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * Compress from a file's menu (the folder page's FileMoreActionHandler, as FileMenuTest begins
 * there: the menu sheet stops at its hidden date pattern). The screen opens on the file once it
 * opened, and a level starts the compress of that file at that level on a worker. (The worker's
 * first progress event then reads as an error: CompressPdfListener compares the event's text with
 * a hidden error prefix, "" here; and the copy would be saved through the media store under hidden
 * column names. So no compressed file comes back here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CompressToolTest {
    /** The file menu's compress on [entity], from [home]: the compress screen. */
    private static CompressPdfActivity openCompress(ProgramDriver driver, Activity home, PdfPreviewEntity entity) throws Exception {
        new FileMoreActionHandler(home, new FileActionCallback(new FolderNewFragment(), 9), "folder").onCompress(entity);
        waitFor(driver, () -> driver.top() instanceof CompressPdfActivity);
        return (CompressPdfActivity) driver.top();
    }

    @Test
    public void theFileMenuOpensTheCompressScreenAndALevelStartsItsCompress() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.startBehindCheck(2, 3);
        Activity home = driver.screen(ReaderHomeActivity.class.getName());
        assertNotNull("the start behind the check runs: " + driver.failure, home);
        File file = TestPdfs.make(home, "report.pdf", null, "page one", "page two");
        PdfPreviewEntity entity = new PdfPreviewEntity(file);

        CompressPdfActivity screen = openCompress(driver, home, entity);
        assertEquals(entity.getName(), ((TextView) screen.findViewById(R.id.compress_title)).getText().toString());

        screen.findViewById(R.id.compress_small).performClick();
        CompressPdfTask task = screen.getCompressTask();
        assertNotNull("the level starts the compress", task);
        ExecutorService worker = task.getExecutor();
        assertTrue(screen.isCompressing());
        assertEquals(CompressType.SMALL, screen.compressType());
        assertEquals(View.VISIBLE, screen.getCompletedBinding().progressView.getVisibility());

        // The worker's end: the page leaves its working state.
        waitFor(driver, () -> !screen.isCompressing());
        worker.shutdown();
        assertTrue(worker.awaitTermination(20, TimeUnit.SECONDS));
        try (PDDocument doc = PDDocument.load(file)) {
            assertEquals("the file compressed is left as it was", 2, doc.getNumberOfPages());
        }
        screen.finish();
        driver.runFor(1);
    }

    /** The result sheet's Pages opens the compressed file in the page manager, which shows its pages. */
    @Test
    public void theResultSheetOpensTheCompressedFileInThePageManager() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.startBehindCheck(2, 3);
        Activity home = driver.screen(ReaderHomeActivity.class.getName());
        assertNotNull("the start behind the check runs: " + driver.failure, home);
        File file = TestPdfs.make(home, "report.pdf", null, "page one", "page two");
        File compressed = TestPdfs.make(home, "report small.pdf", null, "one", "two", "three");
        CompressPdfActivity screen = openCompress(driver, home, new PdfPreviewEntity(file));

        // The compress's end (its copy can't be saved here, see above) hands the screen its result.
        screen.showResultPage(new PdfPreviewEntity(compressed), new PdfPreviewEntity(file), CompressType.SMALL);
        screen.getBottomDialog().findViewById(R.id.compress_result_pages).performClick();
        waitFor(driver, () -> driver.top() instanceof PDFPageManagerActivity);
        PDFPageManagerActivity pages = (PDFPageManagerActivity) driver.top();
        driver.runFor(1);
        assertEquals(compressed.getPath(), pages.getFilePath());
        assertEquals(3, pages.getBinding().pageList.getChildCount());
        assertEquals("3", pages.getBinding().pageCountText.getText().toString());

        // A tap picks a page, a second tap on it starts select mode; the bar's select-all box then
        // picks every page (the bar shows the count) and lets them go again; its back closes the screen.
        View first = pages.getBinding().pageList.getChildAt(0);
        first.performClick();
        driver.runFor(1);
        first.performClick();
        driver.runFor(1);
        assertTrue(pages.isSelectionMode());
        pages.getBinding().checkBox.performClick();
        assertEquals(3, pages.selectedCount());
        assertTrue(pages.getBinding().checkBox.isChecked());
        assertEquals(pages.getString(R.string.string_06a2, "3"), pages.getBinding().countText.getText().toString());
        assertEquals(View.VISIBLE, pages.getBinding().countText.getVisibility());
        pages.getBinding().checkBox.performClick();
        assertEquals(0, pages.selectedCount());
        pages.getBinding().closeButton.performClick();
        assertTrue(pages.isFinishing());
    }
}
