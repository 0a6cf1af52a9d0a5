package pdf.pdfreader.viewer.editor.free.feature.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.FileRenameDialog;
import app.ui.dialog.ProgressDialog2;
import binding.ProgressDialog2Binding;
import callbacks.FileActionCallback;
import dialogs.FileMoreActionHandler;
import dialogs.RenameDialog;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FileEntityHolder;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper;
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * The actions of a file's menu (the folder page's FileMoreActionHandler), behind the splash's
 * check. The lists hold no file (the databases' creation SQL is a hidden string) and the menu sheet
 * stops at its hidden date pattern (PreviewMenuSheet2.bindViews), so each test begins where the
 * sheet's row hands the document to the handler: rename onCopy, favourite onSelect, delete onLock.
 * (The details, onMarkRead, stop at FileInfoDialog's hidden date pattern.) A PDF's menu
 * (FileRenameDialog) opens from a folders-page row whose type is the one the row compares with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FileMenuTest {
    private ProgramDriver driver;
    private Activity home;
    private PdfPreviewEntity entity;
    private File file;

    private FileMoreActionHandler handler() throws Exception {
        ProgramDriver.freshInstall();
        driver = new ProgramDriver(System.out);
        driver.startBehindCheck(2, 3);
        assertNull("the start behind the check runs: " + driver.failure, driver.failure);
        home = driver.screen(ReaderHomeActivity.class.getName());
        assertNotNull(home);
        file = TestPdfs.make(home, "report.pdf", null, "page one");
        entity = new PdfPreviewEntity();
        entity.setPath(file.getPath());
        entity.setName(file.getName());
        entity.setSize(file.length());
        entity.setDate(file.lastModified());
        // The page that the handler tells of a change is not shown here: its reload is not tested.
        return new FileMoreActionHandler(home, new FileActionCallback(new FolderNewFragment(), 9), "folder");
    }

    @Test
    public void renameRefusesAnEmptyName() throws Exception {
        handler().onCopy(entity);
        driver.runFor(1);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("the rename item opens the name prompt", shown instanceof RenameDialog);
        EditText field = shown.findViewById(R.id.et_text);
        assertEquals("report", field.getText().toString().replace(".pdf", ""));

        field.setText("  ");
        shown.findViewById(R.id.tv_ok).performClick();
        driver.runFor(1);
        assertTrue("an empty name keeps the prompt open", shown.isShowing());
        assertTrue("and the file keeps its name", file.isFile());
    }

    @Test
    public void renameOfANameLongerThanThePromptTakesShowsItsStart() throws Exception {
        FileMoreActionHandler handler = handler();
        // The prompt takes 80 characters; a file's name may be longer.
        String name = "Minutes of the yearly meeting of the board, held at the head office in the spring of last year.pdf";
        entity.setName(name);
        handler.onCopy(entity);
        driver.runFor(1);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("the rename item opens the name prompt", shown instanceof RenameDialog);
        assertTrue(shown.isShowing());
        EditText field = shown.findViewById(R.id.et_text);
        assertEquals(name.substring(0, 80), field.getText().toString());
    }

    /** The one shown row of the menu [shown] labelled [label]. */
    private static View row(Dialog shown, int label) {
        ArrayList<View> rows = new ArrayList<>();
        shown.getWindow().getDecorView().findViewsWithText(rows, shown.getContext().getString(label), View.FIND_VIEWS_WITH_TEXT);
        rows.removeIf(view -> !view.isShown());
        assertEquals("one row is labelled " + shown.getContext().getString(label), 1, rows.size());
        return rows.get(0);
    }

    /** Opens the menu of the folders page's first row. */
    private static Dialog openRowMenu(ProgramDriver driver, FolderNewFragment page) {
        RecyclerView list = page.getBinding().secondaryList;
        list.measure(0, 0);
        list.layout(0, 0, 720, 1400);
        ((FileEntityHolder) list.findViewHolderForAdapterPosition(0)).getCard().moreButton.performClick();
        driver.runFor(1);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("a PDF row opens the PDF menu", menu instanceof FileRenameDialog);
        return menu;
    }

    @Test
    public void pdfMenuOfAFolderRowRenamesAndDeletes() throws Exception {
        ProgramDriver.freshInstall();
        driver = new ProgramDriver(System.out);
        home = driver.startBehindCheck(2, 3);
        assertNull(driver.failure);
        home.findViewById(R.id.home_nav_folders).performClick();
        driver.runFor(1);
        FolderNewFragment page = FolderOpenTest.folderPage(home);
        File root = new File(MediaFileManager.getBackupFilePath());
        root.mkdirs();
        file = new File(root, "report.pdf");
        TestPdfs.make(home, "report.pdf", null, "page one").renameTo(file);
        entity = new PdfPreviewEntity(file);
        // The row's type, which the page compares with a hidden string to choose the PDF menu.
        entity.setOtherStrOne("");
        FolderSortTest.awaitRepositoryIdle();
        FileRepository.INSTANCE.getAllFilesFlow().setValue(Collections.singletonList(entity));
        try {
            FolderSortTest.waitFor(() -> page.fileAdapter().getItems().size() == 1);

            row(openRowMenu(driver, page), R.string.rename).performClick();
            driver.runFor(1);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue("its rename asks for the name", prompt instanceof RenameDialog);
            ((EditText) prompt.findViewById(R.id.et_text)).setText("summary");
            prompt.findViewById(R.id.tv_ok).performClick();
            FolderSortTest.waitFor(() -> !file.exists());
            // The new path's separators are hidden strings: the name holds the typed text.
            File renamed = new File(entity.getPath());
            assertFalse("the file leaves its old name", file.exists());
            assertTrue("for its new one: " + renamed, renamed.isFile() && renamed.getName().contains("summary"));

            FolderSortTest.waitFor(() -> page.fileAdapter().getItems().size() == 1);
            row(openRowMenu(driver, page), R.string.delete).performClick();
            driver.runFor(1);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue("its delete asks first", ask instanceof ProgressDialog2);
            ((ProgressDialog2Binding) ((ProgressDialog2) ask).getBinding()).getConfirmButton().performClick();
            FolderSortTest.waitFor(() -> !renamed.exists());
            assertFalse("the file leaves its folder", renamed.exists());
            String[] kept = new File(DeleteFileHelper.recycleBinDir()).list();
            assertNotNull("the recycle bin holds it", kept);
            assertEquals(1, kept.length);
        } finally {
            FileRepository.INSTANCE.getAllFilesFlow().setValue(Collections.emptyList());
            home.finish();
            driver.runFor(1);
        }
    }

    @Test
    public void favouriteMarksTheFileAndUnmarksItAgain() throws Exception {
        FileMoreActionHandler handler = handler();
        handler.onSelect(entity, false);
        driver.runFor(1);
        assertEquals(1, entity.getFavorite());
        handler.onSelect(entity, true);
        driver.runFor(1);
        assertEquals(0, entity.getFavorite());
    }

    @Test
    public void deleteMovesTheFileIntoTheRecycleBin() throws Exception {
        handler().onLock(entity);
        driver.runFor(1);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("the delete item asks first", shown instanceof ProgressDialog2);
        assertTrue("nothing is deleted before the answer", file.isFile());

        ((ProgressDialog2Binding) ((ProgressDialog2) shown).getBinding()).getConfirmButton().performClick();
        // The files move on an IO thread: wait in real time, not on the main looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (file.exists() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertFalse("the file leaves its folder", file.exists());
        File bin = new File(DeleteFileHelper.recycleBinDir());
        String[] kept = bin.list();
        assertNotNull("the recycle bin holds it", kept);
        assertEquals(1, kept.length);
    }
}
