package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppSettings;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;

/**
 * The scan settings: the image quality popup keeps the chosen format. The screen is started as
 * the settings entry's handler (ActionFunction kind 14, out of the build) starts it: by its class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ScanSettingActivityTest {
    @Before
    @After
    public void freshProcess() {
        ProgramDriver.freshInstall();
    }

    @Test
    public void qualityChosenInThePopupIsKept() {
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.run(ProgramDriver.launcherIntent(), 1);
        Activity home = driver.behindCheck(driver.screen(CameraActivityTest.SPLASH), 2);
        home.startActivity(new Intent(home, ScanSettingActivity.class));
        ScanSettingActivity settings = (ScanSettingActivity) driver.runFor(1);
        assertNull(driver.failure);
        assertEquals("JPEG is the default", 1, AppSettings.INSTANCE.getImageFormat());

        settings.findViewById(R.id.tv_0b79).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rcv);
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.runFor(1);

        assertEquals("PNG is kept", 0, AppSettings.INSTANCE.getImageFormat());
        assertEquals(settings.getString(R.string.dpi_array),
                ((android.widget.TextView) settings.findViewById(R.id.tv_0b79)).getText().toString());
    }
}
