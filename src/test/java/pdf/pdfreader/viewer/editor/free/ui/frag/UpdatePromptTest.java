package pdf.pdfreader.viewer.editor.free.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;

/** The settings page's "Check for updates": the update prompt, or the code's message without a network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class UpdatePromptTest {
    @Test
    public void checkForUpdatesWithoutANetworkShowsTheNetworkError() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = SettingsTest.settings(driver);
        assertNull(String.valueOf(driver.failure), driver.failure);

        // NetworkUtils names the connectivity service by a hidden string: the program is offline.
        home.findViewById(R.id.setting_check_update).performClick();
        driver.runFor(1);
        Toast toast = ShadowToast.getLatestToast();
        List<String> texts = new ArrayList<>();
        if (toast.getView() != null) ProgramDriver.collectTexts(toast.getView(), texts);
        else texts.add(ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(home.getString(R.string.network_error)), texts);
    }
}
