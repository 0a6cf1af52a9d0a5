package pdf.pdfreader.viewer.editor.free.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.ads2.LocaleUtils;
import app.ads2.PrefsHelper;
import app.binding.VerifyBinding;
import app.ui.AppChooserSheet;
import app.ui.SignItemPanel;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity;
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.PdfReaderAppWidget;

/** The settings page of home: each setting changes what it governs, and the change is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsTest {
    /** Home behind the splash's check, showing its settings page (the bottom bar's Settings). */
    static Activity settings(ProgramDriver driver) {
        Activity home = driver.startBehindCheck(2, 2);
        home.findViewById(R.id.home_nav_settings).performClick();
        driver.runFor(1);
        return home;
    }

    @Test
    public void chosenLanguageIsKeptAndBecomesTheLocale() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = settings(driver);
        Locale before = LocaleUtils.resolveLocale(home);

        home.findViewById(R.id.setting_language).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof SignItemPanel);
        RecyclerView list = panel.findViewById(R.id.language_list);
        // The fifth language's row, as the list binds it, is tapped.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 4);
        row.itemView.performClick();
        String chosen = ((SignItemPanel) panel).pairs.get(4).key;
        panel.findViewById(R.id.language_confirm).performClick();
        Activity last = driver.runFor(2);
        assertNull(String.valueOf(driver.failure), driver.failure);

        assertEquals("the choice is kept where the program reads it", chosen, LocaleUtils.getStoredLanguage(home));
        Locale after = LocaleUtils.resolveLocale(home);
        assertNotEquals(before, after);
        assertEquals("the screens show in it", after, last.getResources().getConfiguration().getLocales().get(0));
        // Home is rebuilt on its settings page, and the bottom bar marks that page.
        assertEquals(3, ((ReaderHomeActivity) last).viewPager.getCurrentItem());
        assertTrue(last.findViewById(R.id.home_nav_settings).isSelected());
        assertFalse(last.findViewById(R.id.home_nav_files).isSelected());
    }

    /** The premium row opens the offer's code check; the code is checked and refused (no offer server here). */
    @Test
    public void premiumRowOpensTheCodeCheckWhichRefusesACode() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = settings(driver);
        home.findViewById(R.id.setting_premium).performClick();
        Activity top = driver.runFor(2);
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertEquals(SubscriptionBlackFridayVerifyActivity.class, top.getClass());

        VerifyBinding screen = ((SubscriptionBlackFridayVerifyActivity) top).getBinding();
        screen.codeInput.setText("FRIDAY25");
        screen.resendText.performClick();
        driver.runFor(1);
        assertEquals(View.VISIBLE, screen.errorText.getVisibility());
        assertEquals(top.getString(2131952152), screen.errorText.getText().toString());
        assertFalse(BillingConfigImpl.INSTANCE.isVerifySuccess());
        assertFalse(top.isFinishing());
    }

    @Test
    public void keepScreenOnHoldsTheScreenOnTheNextScreensToo() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = settings(driver);
        CompoundButton keepOn = home.findViewById(R.id.setting_keep_screen_on);
        keepOn.performClick();
        assertTrue(keepOn.isChecked());
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        home.findViewById(R.id.setting_feedback).performClick();
        Activity next = driver.runFor(2);
        assertNotEquals(home, next);
        assertTrue("a screen opened later keeps the screen on",
                (next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void recycleBinRowClearsItsDotForGoodAndOpensTheBin() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = settings(driver);
        View dot = home.findViewById(R.id.recycle_bin_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        home.findViewById(R.id.setting_recycle_bin).performClick();
        Activity bin = driver.runFor(2);
        assertEquals(RecycleBinListActivity.class, bin.getClass());
        assertEquals(View.GONE, dot.getVisibility());
        assertFalse("the dot stays cleared", PrefsHelper.getBoolean(home, "scan_recycle_bin_dot_show_in_201", true));
    }

    @Test
    public void widgetRowPinsTheReaderWidgetOnTheHomeScreen() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = settings(driver);
        AppWidgetManager widgets = AppWidgetManager.getInstance(home);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        ComponentName provider = new ComponentName(home, PdfReaderAppWidget.class);
        assertEquals(0, widgets.getAppWidgetIds(provider).length);

        home.findViewById(R.id.setting_widget).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof PdfReaderAppWidgetNewDialog);
        sheet.findViewById(R.id.app_widget_add).performClick();
        driver.runFor(1);
        assertFalse(sheet.isShowing());
        assertEquals("the launcher holds the reader's widget", 1, widgets.getAppWidgetIds(provider).length);
    }

    /** The share rows hand their text to the system's share sheet: the app's message, and the recommendation. */
    @Test
    public void shareRowsSendTheAppsMessageAndTheRecommendation() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = settings(driver);
        Application app = home.getApplication();

        home.findViewById(R.id.setting_share_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String appName = home.getString(R.string.Settings_appname);
        assertEquals(String.format(home.getString(R.string.Settings_message_share), appName), sharedText(app));

        home.findViewById(R.id.setting_recommend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(0x7f1305cb), sharedText(app));
    }

    static String sharedText(Application app) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The manifest makes the program the only reader of PDFs: the default-reader sheet marks it so. */
    @Test
    public void defaultReaderRowMarksTheKindsTheProgramOpens() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = settings(driver);
        home.findViewById(R.id.setting_default_reader).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AppChooserSheet);
        RecyclerView list = sheet.findViewById(2131364561);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(7, adapter.getItemCount());
        AppChooserSheet.ItemViewHolder pdfRow = (AppChooserSheet.ItemViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(pdfRow, 0);
        assertEquals(View.VISIBLE, pdfRow.icon.getVisibility());
        assertNotNull("the mark has an image", pdfRow.icon.getDrawable());
        assertEquals(View.GONE, pdfRow.subtitle.getVisibility());
    }
}
