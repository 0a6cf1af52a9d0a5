package draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.TestPdfs;
import search.SearchResult;

@RunWith(RobolectricTestRunner.class)
public class TextSearchTaskTest {
    private final ArrayList<SearchResult> results = new ArrayList<>();

    private SearchResult next(TextSearchTask task, String text, int direction, int displayed) throws Exception {
        int before = results.size();
        SearchResult current = results.isEmpty() ? null : results.get(results.size() - 1);
        task.start(text, direction, displayed, current == null ? -1 : current.pageNumber, false);
        for (int i = 0; i < 500 && results.size() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(results.size() - 1);
    }

    @Test
    public void findsEachPageWithTheTextInTurnAndThenNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReaderPDFCore core = new ReaderPDFCore(context,
                TestPdfs.make(context, "s.pdf", null, "apple pie", "no fruit", "Apple and apple").getPath());
        TextSearchTask task = new TextSearchTask(context, core) {
            @Override
            public void onSearchResult(SearchResult result, boolean fromPageChange) {
                results.add(result);
            }
        };
        assertEquals(0, next(task, "apple", 1, 0).pageNumber);
        SearchResult second = next(task, "apple", 1, 0);
        assertEquals(2, second.pageNumber);
        assertEquals(2, second.searchBoxes.length);
        assertNull(next(task, "apple", 1, 0));
        // Backwards from the last page.
        results.clear();
        assertEquals(2, next(task, "apple", -1, 2).pageNumber);
        assertEquals(0, next(task, "apple", -1, 2).pageNumber);
        results.clear();
        assertNull(next(task, "pear", 1, 0));
    }
}
