package pdf.pdfreader.viewer.editor.free.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;

/**
 * The search screen, opened by the home screen's search action: a query searched is handed to the
 * result pages' model and kept as the newest recent query, which the screen shows when it opens again.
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

    private static void search(ReaderSearchActivity screen, String query) {
        screen.getBinding().searchInput.setText(query);
        screen.getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
