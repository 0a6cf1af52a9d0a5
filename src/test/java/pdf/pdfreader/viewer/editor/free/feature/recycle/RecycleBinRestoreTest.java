package pdf.pdfreader.viewer.editor.free.feature.recycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.FolderSortTest;
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState;
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;

/**
 * The recycle bin's restore and delete for good, on the bin screen opened from the settings page.
 * Its list can't show the entry (the bin's Room table CREATE SQL is a hidden string,
 * RecycleBinDataBaseOpenCallback.createAllTables), so each test hands the screen the entry that
 * the move into the bin made, as its restore button and its delete prompt hand on the selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RecycleBinRestoreTest {
    private ProgramDriver driver;
    private File original;

    /** Opens the bin from the settings page and moves a new file into the bin; returns its entry. */
    private RecycleBinItem binScreenWithDeletedFile(RecycleBinListActivity[] screen) throws Exception {
        ProgramDriver.freshInstall();
        driver = new ProgramDriver(System.out);
        android.app.Activity home = driver.startBehindCheck(2, 2);
        assertNull(driver.failure);
        home.findViewById(R.id.home_nav_settings).performClick();
        driver.runFor(1);
        home.findViewById(R.id.setting_recycle_bin).performClick();
        screen[0] = (RecycleBinListActivity) driver.runFor(2);

        File root = new File(MediaFileManager.getBackupFilePath());
        root.mkdirs();
        File made = TestPdfs.make(home, "notes.pdf", null, "page one");
        original = new File(root, made.getName());
        assertTrue(made.renameTo(original));
        String bin = DeleteFileHelper.recycleBinDir();
        RecycleState state = DeleteFileHelper.deleteFileToBin(home, bin, new PdfPreviewEntity(original), bin, false, false);
        assertTrue("the file went into the bin", state.getSucceeded() && !original.exists());
        return (RecycleBinItem) state.getData();
    }

    @Test
    public void restorePutsTheFileBack() throws Exception {
        RecycleBinListActivity[] screen = new RecycleBinListActivity[1];
        RecycleBinItem item = binScreenWithDeletedFile(screen);
        File kept = new File(item.binPath);
        ArrayList<RecycleBinItem> selection = new ArrayList<>();
        selection.add(item);
        screen[0].restoreList(selection, false);
        FolderSortTest.waitFor(() -> original.exists());
        assertTrue("the file is back where it was", original.isFile());
        assertFalse("and no longer in the bin", kept.exists());
        close(screen[0]);
    }

    @Test
    public void aRestoreThatPutsTheFileBackReportsNoFailure() throws Exception {
        RecycleBinListActivity[] screen = new RecycleBinListActivity[1];
        RecycleBinItem item = binScreenWithDeletedFile(screen);
        ArrayList<RecycleBinItem> selection = new ArrayList<>();
        selection.add(item);
        screen[0].restoreList(selection, false);
        FolderSortTest.waitFor(() -> screen[0].getPendingList() == null);
        driver.runFor(1);
        assertTrue(original.isFile());
        android.widget.Toast toast = ShadowToast.getLatestToast();
        android.widget.TextView text = toast == null ? null : toast.getView().findViewById(R.id.tv_toast);
        assertNotEquals(screen[0].getString(R.string.failed_to_delete), text == null ? null : text.getText().toString());
        close(screen[0]);
    }

    @Test
    public void deleteForGoodRemovesTheKeptFile() throws Exception {
        RecycleBinListActivity[] screen = new RecycleBinListActivity[1];
        RecycleBinItem item = binScreenWithDeletedFile(screen);
        File kept = new File(item.binPath);
        assertTrue(kept.isFile());
        ArrayList<RecycleBinItem> selection = new ArrayList<>();
        selection.add(item);
        screen[0].deleteFiles(selection, false);
        FolderSortTest.waitFor(() -> !kept.exists());
        assertFalse("the kept file is gone", kept.exists());
        assertFalse("and not put back", original.exists());
        close(screen[0]);
    }

    private void close(RecycleBinListActivity screen) {
        screen.finish();
        driver.runFor(1);
    }
}
