package pdf.pdfreader.viewer.editor.free.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.zj.pdfeditor.TestPdfs;
import model.FolderItem;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.FolderSortTest;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;

/**
 * The search screen, opened by the home screen's search action: a query searched is handed to the
 * result pages' model and kept as the newest recent query, which the screen shows when it opens again.
 * The result tab lists the files whose names hold the query (the empty view when none does).
 * (Two kept queries come back as one: the save's and the load's separators are hidden strings that differ.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ReaderSearchActivityTest {
    @Test
    public void homeSearchActionOpensSearchAndQueriesAreKeptNewestFirst() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.startBehindCheck(2, 3);
        assertNull(driver.failure);
        ReaderHomeActivity home = (ReaderHomeActivity) driver.screen(ReaderHomeActivity.class.getName());
        assertNotNull(home);

        home.topActionView.performClick();
        ReaderSearchActivity search = (ReaderSearchActivity) driver.runFor(2);
        assertEquals(View.GONE, search.getBinding().historyGroup.getVisibility());

        search(search, "alpha");
        assertEquals("alpha", search.searchViewModel().getSearchQuery().getValue());
        assertEquals(Arrays.asList("alpha"), search.getSearchHistory());

        search.finish();
        driver.runFor(1);
        home.topActionView.performClick();
        ReaderSearchActivity again = (ReaderSearchActivity) driver.runFor(2);
        assertNotSame(search, again);
        assertEquals("the kept query shows when the screen opens again", Arrays.asList("alpha"), again.getSearchHistory());
        assertEquals(View.VISIBLE, again.getBinding().historyGroup.getVisibility());

        search(again, "beta");
        assertEquals("beta", again.searchViewModel().getSearchQuery().getValue());
        assertEquals(Arrays.asList("beta", "alpha"), again.getSearchHistory());
    }

    @Test
    public void aQueryListsTheMatchingFilesAndARecentQuerySearchesAgain() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderHomeActivity home = (ReaderHomeActivity) driver.startBehindCheck(2, 3);
        assertNull(driver.failure);
        List<PdfPreviewEntity> files = new ArrayList<>();
        for (String name : Arrays.asList("walrus", "notes")) files.add(new PdfPreviewEntity(TestPdfs.make(home, name + ".pdf", null, name)));
        // The files as the repository publishes a load (its own load stops at the hidden CREATE SQL).
        FolderSortTest.awaitRepositoryIdle();
        FileRepository.INSTANCE.getAllFilesFlow().setValue(files);
        try {
            home.topActionView.performClick();
            ReaderSearchActivity search = (ReaderSearchActivity) driver.runFor(2);
            FolderNewFragment page = null;
            for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FolderNewFragment) page = (FolderNewFragment) fragment;
            }
            assertNotNull("the result tab shows its page", page);
            FolderNewFragment results = page;

            search(search, "walrus");
            FolderSortTest.waitFor(() -> names(results).equals(Arrays.asList("walrus")));
            assertEquals(Arrays.asList("walrus"), names(results));
            assertEquals(View.GONE, results.getBinding().emptyView.getVisibility());

            search(search, "zzz");
            FolderSortTest.waitFor(() -> names(results).isEmpty());
            assertEquals(Arrays.asList(), names(results));
            assertEquals("no match shows the empty view", View.VISIBLE, results.getBinding().emptyView.getVisibility());

            // The recent queries, a row each (newest first); a tap on one searches it again.
            RecyclerView history = search.getBinding().historyList;
            RecyclerView.Adapter adapter = history.getAdapter();
            assertEquals(2, adapter.getItemCount());
            RecyclerView.ViewHolder row = adapter.createViewHolder(history, adapter.getItemViewType(1));
            adapter.bindViewHolder(row, 1);
            assertEquals("walrus", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
            row.itemView.performClick();
            FolderSortTest.waitFor(() -> names(results).equals(Arrays.asList("walrus")));
            assertEquals(Arrays.asList("walrus"), names(results));
            assertEquals("walrus", search.getBinding().searchInput.getText().toString());
            // The row's icon shows, and drops its query.
            ImageView drop = row.itemView.findViewById(R.id.check);
            assertNotNull("the drop icon has an image", drop.getDrawable());
            int kept = adapter.getItemCount();
            drop.performClick();
            driver.runFor(1);
            assertEquals(kept - 1, adapter.getItemCount());
            search.finish();
            driver.runFor(1);
        } finally {
            FileRepository.INSTANCE.getAllFilesFlow().setValue(Collections.emptyList());
        }
    }

    private static List<String> names(FolderNewFragment page) {
        List<String> names = new ArrayList<>();
        for (FolderItem item : page.fileAdapter().getItems()) names.add(((PdfPreviewEntity) item).getName());
        return names;
    }

    private static void search(ReaderSearchActivity screen, String query) {
        screen.getBinding().searchInput.setText(query);
        screen.getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
