package pdf.pdfreader.viewer.editor.free.feature.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;

/**
 * The recycle bin, opened from the home's settings page: with nothing deleted it shows its empty
 * view and offers no selection (nothing can be deleted into it here: its Room table's CREATE SQL is hidden).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RecycleBinListActivityTest {
    @Test
    public void binWithNothingDeletedShowsItsEmptyView() throws InterruptedException {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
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

        assertEquals(0, bin.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, bin.getBinding().getEmptyView().getVisibility());
        assertEquals("an empty bin offers no selection", View.GONE, bin.getBinding().getSelectButton().getVisibility());
        assertEquals(View.GONE, bin.getBinding().getBottomBar().getVisibility());
    }
}
