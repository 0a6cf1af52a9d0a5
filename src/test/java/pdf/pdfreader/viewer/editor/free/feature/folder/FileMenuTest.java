package pdf.pdfreader.viewer.editor.free.feature.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import binding.ProgressDialog2Binding;
import callbacks.FileActionCallback;
import dialogs.FileMoreActionHandler;
import dialogs.RenameDialog;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * The actions of a file's menu (the folder page's FileMoreActionHandler), behind the splash's
 * check. The lists hold no file (the databases' creation SQL is a hidden string) and the menu sheet
 * stops at its hidden date pattern (PreviewMenuSheet2.bindViews), so each test begins where the
 * sheet's row hands the document to the handler: rename onCopy, favourite onSelect, delete onLock.
 * (The details, onMarkRead, stop at FileInfoDialog's hidden date pattern.)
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
