package pdf.pdfreader.viewer.editor.free.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity;

/** The paywall's terms and privacy links open the terms screen, which stops at its own signature check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class TermsUseTest {
    @Test
    public void paywallLinksOpenTheTermsScreen() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderHomeActivity home = (ReaderHomeActivity) driver.startBehindCheck(2, 3);
        // The premium entry comes up when the files page is shown again.
        home.binding.navItems[2].performClick();
        home.binding.navItems[0].performClick();
        driver.runFor(1);
        home.stubView.performClick();
        Activity paywall = driver.runFor(3);
        assertTrue(paywall.getClass().getName(), paywall instanceof BaseSubscriptionActivity);

        for (int link : new int[] {R.id.term_of_use_tv, R.id.privacy_policy_tv}) {
            paywall.findViewById(link).performClick();
            driver.runFor(1);
            Activity terms = driver.top();
            assertEquals(TermsUseActivity.class, terms.getClass());
            assertTrue("it stops at its own check", driver.failure != null);
            driver.behindScreenCheck(1);
            assertNull(String.valueOf(driver.failure), driver.failure);
            // Its back button is wired after the check; the system's back closes it.
            terms.onBackPressed();
            assertEquals(paywall, driver.runFor(1));
        }
    }
}
