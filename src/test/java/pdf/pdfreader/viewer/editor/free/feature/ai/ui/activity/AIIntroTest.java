package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository;

/** The AI introduction: self info -> try-out -> the AI home, each by its own button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AIIntroTest {
    @Before
    @After
    public void freshInstall() {
        ProgramDriver.freshInstall();
    }

    @Test
    public void theSelfInfoButtonOpensTheTryOutWhoseGuideOpensTheAiHome() {
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(2, 3);
        assertNull(String.valueOf(driver.failure), driver.failure);
        // The store connection, which the splash opens past its check (ReaderSplashActivity.onCreate):
        // without its plans the AI home closes.
        BillingRepository.start();
        driver.runFor(1);
        // Nothing in this tree starts the self info screen: it is started with no extras.
        home.startActivity(new Intent(home, AISelfInfoActivity.class));
        Activity selfInfo = driver.runFor(2);
        assertTrue(selfInfo.getClass().getName(), selfInfo instanceof AISelfInfoActivity);

        ((AISelfInfoActivity) selfInfo).getBinding().actionLayout.performClick();
        Activity tryOut = driver.runFor(2);
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertTrue(tryOut.getClass().getName(), tryOut instanceof AIExperienceActivity);

        ((AIExperienceActivity) tryOut).getBinding().guideLayout.performClick();
        Activity aiHome = driver.runFor(2);
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertTrue(aiHome.getClass().getName(), aiHome instanceof AIHomeActivity);
        assertTrue(tryOut.isFinishing());
    }
}
