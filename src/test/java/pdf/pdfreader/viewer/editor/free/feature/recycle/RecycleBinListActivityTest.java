package pdf.pdfreader.viewer.editor.free.feature.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

/**
 * The recycle bin, opened from the home's settings page: with nothing deleted it shows its empty
 * view and offers no selection (nothing can be deleted into it here: its Room table's CREATE SQL is hidden).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RecycleBinListActivityTest {
    @Test
    public void binWithNothingDeletedShowsItsEmptyView() throws InterruptedException {
        ProgramDriver driver = new ProgramDriver(System.out);
        RecycleBinListActivity bin = openEmptyBin(driver);

        assertEquals(0, bin.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, bin.getBinding().getEmptyView().getVisibility());
        assertEquals("an empty bin offers no selection", View.GONE, bin.getBinding().getSelectButton().getVisibility());
        assertEquals(View.GONE, bin.getBinding().getBottomBar().getVisibility());
    }

    /**
     * The bin's list shrinks and a row is tapped before the list is laid out again: the row's
     * position is the list's new size, past its end, and the tap does nothing.
     */
    @Test
    public void aTapOnARowPastTheShrunkListDoesNothing() throws InterruptedException {
        ProgramDriver driver = new ProgramDriver(System.out);
        RecycleBinListActivity bin = openEmptyBin(driver);
        RecycleBinItem item = new RecycleBinItem();
        item.title = item.name = "notes.pdf";
        item.path = "/storage/notes.pdf";
        bin.getAdapter().getItems().add(item);
        bin.getAdapter().notifyDataSetChanged();
        RecyclerView list = bin.getBinding().getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 720, 1400);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        bin.getAdapter().getItems().clear();
        row.performClick();
        driver.runFor(1);
        assertNull(driver.failure);
    }

    /** A fresh install's bin, opened from the settings tab, once its (empty) list is read. */
    private static RecycleBinListActivity openEmptyBin(ProgramDriver driver) throws InterruptedException {
        ProgramDriver.freshInstall();
        Activity home = driver.startBehindCheck(2, 2);
        assertNull(driver.failure);
        home.findViewById(R.id.home_nav_settings).performClick();
        driver.runFor(1);
        home.findViewById(R.id.setting_recycle_bin).performClick();
        RecycleBinListActivity bin = (RecycleBinListActivity) driver.runFor(2);
        // The bin is read on the IO threads; their answer comes back through the main looper.
        for (int i = 0; i < 400 && bin.getBinding().getEmptyView().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return bin;
    }
}
