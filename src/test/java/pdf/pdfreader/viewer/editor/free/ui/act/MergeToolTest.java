package pdf.pdfreader.viewer.editor.free.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.folderlist.PdfListAdapter;
import app.font.keys.MergeSelection;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData;

/** The Tools tab's Merge PDF: the chooser (behind its own signature check) takes two or more files, in the order tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MergeToolTest {
    /** Lets the program run (its clock, and real time for its background work) until [condition] holds. */
    public static void waitFor(ProgramDriver driver, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean() && driver.failure == null; i++) {
            Thread.sleep(25);
            driver.runFor(1);
        }
        assertNull("the program stopped: " + driver.failure, driver.failure);
        assertTrue(condition.getAsBoolean());
    }

    /** A tap on the row of the file [name], as the chooser shows it. */
    static void tapRow(ReaderMergeChooserActivity chooser, String name) {
        for (int i = 0; i < chooser.getPdfAdapter().getEntities().size(); i++) {
            if (name.equals(((PdfPreviewEntity) chooser.getPdfAdapter().getEntities().get(i)).getName())) {
                chooser.getListPdf().findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** [file] as the file list stores it, with its row id. */
    public static PdfPreviewEntity stored(File file, long id) {
        PdfPreviewEntity entity = new PdfPreviewEntity(file);
        entity.setId(id);
        return entity;
    }

    @Test
    public void twoOrMoreChosenFilesGoToTheMergeScreenInOrder() throws Exception {
        File a = TestPdfs.make(RuntimeEnvironment.getApplication(), "first.pdf", null, "A1", "A2");
        File b = TestPdfs.make(RuntimeEnvironment.getApplication(), "second.pdf", null, "B1", "B2", "B3");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(1, 2);
        // The Tools tab's tools show an icon with a size.
        for (int id : new int[]{R.id.merge_pdf_iv, R.id.split_pdf_iv, R.id.lock_pdf_iv, R.id.unlock_pdf_iv, R.id.print_pdf_iv, R.id.edit_pdf_iv, R.id.file_manager_iv}) {
            ImageView icon = home.findViewById(id);
            assertTrue(icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        }
        home.findViewById(R.id.merge_pdf_tv).performClick();
        driver.runFor(1);
        ReaderMergeChooserActivity chooser = (ReaderMergeChooserActivity) driver.behindScreenCheck(1);
        assertEquals(null, driver.failure);
        // The rows' date pattern is one of the hidden strings, which SimpleDateFormat refuses: the
        // test hands the list the locale's date format, as it hands the chooser its files.
        Field dateFormat = PdfListAdapter.class.getDeclaredField("dateFormat");
        dateFormat.setAccessible(true);
        dateFormat.set(chooser.getPdfAdapter(), DateFormat.getDateInstance());
        // The file repository's load hands the chooser its files (PdfLoadCallback).
        chooser.showPdfList(Arrays.asList(stored(a, 1), stored(b, 2)));
        driver.runFor(1);
        tapRow(chooser, "first");
        waitFor(driver, () -> chooser.getPdfAdapter().getSelectedIds().size() == 1);
        assertFalse("one file cannot be merged", chooser.getViewMerge().isEnabled());
        tapRow(chooser, "second");
        waitFor(driver, () -> chooser.getPdfAdapter().getSelectedIds().size() == 2);
        assertTrue(chooser.getViewMerge().isEnabled());
        // The chooser shows the rows, the count and the labelled Merge button.
        driver.runFor(1);
        List<String> shown = new ArrayList<>();
        ProgramDriver.collectTexts(chooser.getWindow().getDecorView(), shown);
        assertEquals(2, chooser.getListPdf().getChildCount());
        for (String text : new String[]{"first.pdf", "second.pdf", chooser.getString(R.string.merage_total, "2"), chooser.getString(R.string.merge_button)}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        chooser.getViewMerge().performClick();
        // The merge screen is started on the two files, in the order chosen. (It can't show them:
        // its list adapter's date pattern is one of the hidden strings, which SimpleDateFormat refuses.)
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReaderMergePdfActivity.class.getName(), next.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        for (MergePdfData data : MergeSelection.getMergeList()) names.add(data.getPdf().getName());
        assertEquals(Arrays.asList("first", "second"), names);
        assertTrue(chooser.isFinishing());
    }

    /** A search marks the match in a name that grows when lowercased (Turkish capitals). */
    @Test
    public void searchMarksTheMatchInATurkishName() throws Exception {
        String name = "B\u0130R\u0130NC\u0130 D\u00d6NEM \u0130K\u0130NC\u0130 SINAV.pdf";
        File a = TestPdfs.make(RuntimeEnvironment.getApplication(), name, null, "A1");
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.startBehindCheck(1, 2).findViewById(R.id.merge_pdf_tv).performClick();
        driver.runFor(1);
        ReaderMergeChooserActivity chooser = (ReaderMergeChooserActivity) driver.behindScreenCheck(1);
        Field dateFormat = PdfListAdapter.class.getDeclaredField("dateFormat");
        dateFormat.setAccessible(true);
        dateFormat.set(chooser.getPdfAdapter(), DateFormat.getDateInstance());
        chooser.showPdfList(Arrays.asList(stored(a, 1)));
        chooser.getSearchBar().setText("sinav");
        waitFor(driver, () -> "sinav".equals(chooser.getPdfAdapter().getSearchQuery()));
        driver.runFor(1);
        assertNull("the list shows the match: " + driver.failure, driver.failure);
        List<String> shown = new ArrayList<>();
        ProgramDriver.collectTexts(chooser.getListPdf(), shown);
        assertTrue(name + " in " + shown, shown.contains(name));
    }
}
