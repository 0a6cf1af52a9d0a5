package pdf.pdfreader.viewer.editor.free.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.FolderSortTest;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * The home screen's files page (HomeFragment's tab pages), reached behind the splash's check: a
 * device whose documents can't be read yet shows the access prompt, whose button opens the
 * system's all-files access page; with access and no documents the page's list shows and is empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeFilesPageTest {
    @Test
    public void withoutAccessThePageAsksForItAndItsButtonOpensTheAccessPage() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        DocumentListFragment page = currentPage(home());
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(View.GONE, page.contentScroll.getVisibility());
        assertTrue("the prompt's button is labelled and can be tapped",
                page.actionButton.getText().length() > 0 && page.actionButton.getWidth() > 0 && page.actionButton.isShown());

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        page.actionButton.performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertNotNull("the prompt's button asks for access", asked);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
        assertEquals("package:" + app.getPackageName(), String.valueOf(asked.getData()));
    }

    @Test
    public void withAccessAndNoDocumentsTheListShowsEmpty() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        DocumentListFragment page = currentPage(home());
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, page.contentScroll.getVisibility());
        assertEquals(0, page.getSelectedCount());
    }

    /** A page whose view is dropped and made again, as the tab pager detaches and attaches it, shows its list again. */
    @Test
    public void aPageWhoseViewIsMadeAgainShowsItsList() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        DocumentListFragment page = currentPage(home());
        View first = page.getView();
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        assertTrue("the page has a new view", page.getView() != null && page.getView() != first);
        assertEquals(View.VISIBLE, page.contentScroll.getVisibility());
    }

    /** The first tab lists the files the repository publishes (allFilesFlow), one row each on the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withAccessTheFilesShowAsRowsOnTheScreen() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        ReaderHomeActivity home = home();
        List<PdfPreviewEntity> files = new ArrayList<>();
        for (String name : new String[] {"alpha", "beta"}) files.add(new PdfPreviewEntity(TestPdfs.make(home, name + ".pdf", null, name)));
        FolderSortTest.awaitRepositoryIdle();
        FileRepository.INSTANCE.getAllFilesFlow().setValue(files);
        try {
            home.tabLayout.getTabAt(0).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            DocumentListFragment page = currentPage(home);
            ArrayList<View> rows = new ArrayList<>();
            FolderSortTest.waitFor(() -> {
                rows.clear();
                page.getView().findViewsWithText(rows, "alpha", View.FIND_VIEWS_WITH_TEXT);
                rows.removeIf(view -> !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0);
                return rows.size() == 1;
            });
            assertTrue("the list has room on the screen", page.recyclerView.getHeight() > 0);
            assertEquals("the file's row is drawn", 1, rows.size());
        } finally {
            FileRepository.INSTANCE.getAllFilesFlow().setValue(new ArrayList<>());
        }
    }

    /** Sets the all-files access that Environment.isExternalStorageManager() reads (the user's answer on the system page). */
    static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                "android:manage_external_storage", Process.myUid(), app.getPackageName(), mode);
    }

    /** Starts the program behind the splash's check and returns the home screen. */
    static ReaderHomeActivity home() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.startBehindCheck(2, 3);
        assertNull("the start behind the check runs: " + driver.failure, driver.failure);
        return (ReaderHomeActivity) driver.screen(ReaderHomeActivity.class.getName());
    }

    static DocumentListFragment currentPage(ReaderHomeActivity home) {
        assertNotNull("the home screen is reached", home);
        DocumentListFragment page = home.homeFragment.getCurrentPageFragment();
        assertNotNull("the files page shows a tab page", page);
        return page;
    }
}
