package pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity;

/** The FAQ from the settings' row: its questions, and a tapped question's answer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FaqTest {
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aQuestionOfTheListOpensItsAnswer() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(2, 2);
        home.findViewById(R.id.home_nav_settings).performClick();
        driver.runFor(1);
        home.findViewById(R.id.setting_faq).performClick();
        Activity faq = driver.runFor(2);
        assertEquals(FAQHomeActivity.class, faq.getClass());

        String question = faq.getString(R.string.apdfr_module_security_title_forget_password);
        RecyclerView questions = faq.findViewById(2131362941);
        assertTrue(shows(questions, question));
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity answer = driver.runFor(2);
        assertEquals(FAQDetailActivity.class, answer.getClass());
        assertTrue(shows(answer.getWindow().getDecorView(), question));

        // Back on the list, its button is labelled, takes room and leads to the feedback screen.
        answer.finish();
        driver.runFor(1);
        TextView button = faq.findViewById(2131362950);
        assertTrue(button.getText().length() > 0 && button.getWidth() > 0 && button.isShown());
        button.performClick();
        assertEquals(ReaderFeedbackActivity.class, driver.runFor(2).getClass());
    }
}
