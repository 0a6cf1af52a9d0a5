package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import callbacks.FileActionCallback;
import dialogs.FileMoreActionHandler;
import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.RationaleDialog;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * A launcher that refuses the program's shortcuts: the folder page's "add to home screen" shows why,
 * opens the app's system settings and, over them, the guide to the permission; its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeScreenPermissionGuideTest {
    @Test
    public void refusedShortcutOpensTheAppSettingsWithTheGuideOverThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.startBehindCheck(2, 3);
        ReaderHomeActivity home = (ReaderHomeActivity) driver.screen(ReaderHomeActivity.class.getName());
        assertNotNull(home);
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        shadowOf(app.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        FolderNewFragment page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FolderNewFragment) page = (FolderNewFragment) fragment;
        }
        assertNotNull("home holds the folder page", page);
        File file = TestPdfs.make(home, "report.pdf", null, "page one");
        PdfPreviewEntity entity = new PdfPreviewEntity();
        entity.setPath(file.getPath());
        entity.setName(file.getName());

        // The page's lists hold no file and its menu sheet stops at a hidden date pattern
        // (PreviewMenuSheet2.bindViews): begin where the sheet's row hands the file to the handler.
        new FileMoreActionHandler(home, new FileActionCallback(page, 9), "folder").onSave(entity);
        driver.runFor(1);
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(rationale), rationale instanceof RationaleDialog && rationale.isShowing());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last screen started comes first: the guide, over the app's system settings.
        Intent guideIntent = shadowOf(app).getNextStartedActivity();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), String.valueOf(settings.getData()));

        Activity guide = driver.run(guideIntent, 1);
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertEquals(HomeScreenPermissionGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.text_view6).performClick();
        assertEquals(home, driver.runFor(1));
    }
}
