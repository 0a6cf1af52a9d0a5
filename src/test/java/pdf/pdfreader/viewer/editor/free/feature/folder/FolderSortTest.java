package pdf.pdfreader.viewer.editor.free.feature.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.ThreadPoolExecutor;

import lib.zj.pdfeditor.TestPdfs;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * The home screen's folders page lists the storage root's files in the reader settings' sort
 * (a fresh install: newest first, DateNameComparator's code 14). The files are published as the
 * repository publishes a load (allFilesFlow); its own load stops at the hidden CREATE SQL of the
 * documents' database (ReaderDbCallback.createAllTables).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FolderSortTest {
    /**
     * Waits (in real time) until the repository's own load (the home screen's, which publishes an
     * empty list) is done, so that its publish can't come after the test's.
     */
    public static void awaitRepositoryIdle() throws InterruptedException {
        for (int i = 0, idle = 0; i < 200 && idle < 3; i++) {
            ThreadPoolExecutor tasks = FileRepository.INSTANCE.getIoExecutor();
            ThreadPoolExecutor pool = FileRepository.INSTANCE.getThreadPool();
            boolean quiet = !FileRepository.INSTANCE.getLoadingFlag().get()
                    && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                    && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            idle = quiet ? idle + 1 : 0;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Work runs on the IO threads: waits (in real time, at most 20 s on a loaded machine) until [done] holds, letting the main looper run. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void folderPageListsTheRootFilesNewestFirst() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderHomeActivity home = (ReaderHomeActivity) driver.startBehindCheck(2, 3);
        assertNull(driver.failure);
        home.findViewById(R.id.home_nav_folders).performClick();
        driver.runFor(1);
        FolderNewFragment page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FolderNewFragment) page = (FolderNewFragment) fragment;
        }
        assertNotNull("the folders page shows", page);

        File root = new File(MediaFileManager.getBackupFilePath());
        root.mkdirs();
        List<PdfPreviewEntity> files = new ArrayList<>();
        for (String name : Arrays.asList("old", "middle", "new")) {
            File made = TestPdfs.make(home, name + ".pdf", null, name);
            File file = new File(root, made.getName());
            made.renameTo(file);
            file.setLastModified(1_700_000_000_000L + files.size() * 86_400_000L);
            files.add(new PdfPreviewEntity(file));
        }
        try {
            awaitRepositoryIdle();
            FileRepository.INSTANCE.getAllFilesFlow().setValue(files);
            // The list is read on the IO threads: wait (in real time) for it to show all three.
            List<String> shown = new ArrayList<>();
            FolderNewFragment list = page;
            waitFor(() -> {
                shown.clear();
                for (FolderItem item : list.fileAdapter().getItems()) shown.add(((PdfPreviewEntity) item).getName());
                return shown.size() >= 3;
            });
            assertEquals(Arrays.asList("new", "middle", "old"), shown);
        } finally {
            FileRepository.INSTANCE.getAllFilesFlow().setValue(Collections.emptyList());
            home.finish();
            driver.runFor(1);
        }
    }
}
