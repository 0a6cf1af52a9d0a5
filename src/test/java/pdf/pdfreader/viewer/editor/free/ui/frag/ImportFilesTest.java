package pdf.pdfreader.viewer.editor.free.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity;

/** The settings' "Import files" row: the system's document picker, and the picked file opened through the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ImportFilesTest {
    @Test
    public void pickedDocumentOpensAsOneSentFromAnotherApp() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = SettingsTest.settings(driver);
        home.findViewById(R.id.setting_import_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(home);
        Intent picker = shadow.getNextStartedActivity();
        assertNotNull("the system picker is asked for", picker);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertTrue(picker.hasCategory(Intent.CATEGORY_OPENABLE));
        assertTrue("every kind the reader opens may be picked",
                Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        assertTrue(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).length > 1);

        Uri picked = Uri.parse("content://com.example.docs/document/report.pdf");
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadow.getNextStartedActivity();
        assertNotNull("the picked file is opened", open);
        assertEquals(ReaderSplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(picked, open.getData());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
