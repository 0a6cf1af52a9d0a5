package pdf.pdfreader.viewer.editor.free.feature.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingClient;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/** The paywall from the home screen's premium entry: the store's plans, a purchase and a restore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SubscriptionScreenTest {
    @Before
    public void freshInstall() {
        ProgramDriver.freshInstall();
    }

    @After
    public void clear() {
        BillingClient.clearTestPurchases();
        BillingConfigImpl.INSTANCE.setPurchased(false);
        ProgramDriver.freshInstall();
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        ProgramDriver.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The text of the last toast (the paywall's toasts have their own view). */
    static String toast() {
        List<String> texts = new ArrayList<>();
        ProgramDriver.collectTexts(ShadowToast.getLatestToast().getView(), texts);
        return String.join(" ", texts);
    }

    @Test
    public void premiumEntryOpensThePlansAndOnlyAStorePurchaseUnlocks() {
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity top = driver.startBehindCheck(2, 3);
        if (driver.failure != null) driver.failure.printStackTrace(System.out);
        ReaderHomeActivity home = (ReaderHomeActivity) top;
        assertNull(String.valueOf(driver.failure), driver.failure);
        // The entry comes up when the files page is shown again (ReaderHomePageChangeListener).
        home.binding.navItems[2].performClick();
        home.binding.navItems[0].performClick();
        driver.runFor(1);
        assertNotNull("the premium entry shows for an unpaid user", home.stubView);
        assertEquals(View.VISIBLE, home.stubView.getVisibility());

        home.stubView.performClick();
        Activity paywall = driver.runFor(3);
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertTrue(paywall.getClass().getName(), paywall instanceof BaseSubscriptionActivity);
        List<String> shown = texts(paywall);
        assertTrue("the store's monthly price shows: " + shown, shown.contains("$9.99"));

        // No store screen here: the purchase ends cancelled, restore finds nothing, premium stays off.
        paywall.findViewById(R.id.continue_tv).performClick();
        driver.runFor(2);
        assertFalse(BillingConfigImpl.isPremium());
        assertEquals(paywall.getString(R.string.pf_canceled), toast());
        paywall.findViewById(R.id.restore_tv).performClick();
        driver.runFor(2);
        assertFalse(BillingConfigImpl.isPremium());
        assertEquals(paywall.getString(R.string.iap_restore_failure), toast());
        assertFalse(paywall.isFinishing());

        // The test's own call: the store reports the yearly plan bought; the page closes, premium on.
        BillingClient.addTestPurchase(((BaseSubscriptionActivity) paywall).getViewModel().getPlanInfo("").getPlans().get(0).getProductId());
        paywall.findViewById(R.id.continue_tv).performClick();
        driver.runFor(2);
        assertTrue(BillingConfigImpl.isPremium());
        assertTrue(paywall.isFinishing());
    }
}
