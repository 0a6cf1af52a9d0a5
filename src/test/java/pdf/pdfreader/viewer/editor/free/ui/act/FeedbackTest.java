package pdf.pdfreader.viewer.editor.free.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;

/** Feedback from the settings' row: the text goes out in a mail intent; too short a text is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FeedbackTest {
    static ReaderFeedbackActivity feedback(ProgramDriver driver) {
        Activity home = driver.startBehindCheck(2, 2);
        home.findViewById(R.id.home_nav_settings).performClick();
        driver.runFor(1);
        home.findViewById(R.id.setting_feedback).performClick();
        return (ReaderFeedbackActivity) driver.runFor(2);
    }

    static void send(ReaderFeedbackActivity screen, String text) {
        ((EditText) screen.findViewById(2131362912)).setText(text);
        screen.findViewById(2131365748).performClick();
    }

    @Test
    public void feedbackWithAReasonGoesOutInAMail() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderFeedbackActivity screen = feedback(driver);
        RecyclerView reasons = screen.findViewById(2131364697);
        // Every reason shows on the screen with a size; the second button is labelled; the stars have an image; the other form's box stays hidden.
        for (int i = 0; i < reasons.getAdapter().getItemCount(); i++) {
            View reason = reasons.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(reason.getHeight() > 0 && reason.getGlobalVisibleRect(new Rect()));
        }
        assertTrue(((TextView) screen.findViewById(2131365749)).getText().length() > 0);
        assertNotNull(((ImageView) screen.findViewById(R.id.feedback_star_1)).getDrawable());
        assertFalse(screen.feedbackInput.isShown());
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        send(screen, "The pages load slowly");

        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("a mail is handed to the system", mail);
        Bundle extras = mail.getExtras();
        boolean carriesText = false;
        for (String key : extras.keySet()) {
            carriesText |= String.valueOf(extras.get(key)).contains("The pages load slowly");
        }
        assertTrue(carriesText);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOrShortFeedbackIsRefused() {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        ReaderFeedbackActivity screen = feedback(driver);
        // With no reason chosen, the hint asks for one.
        send(screen, "The pages load slowly");
        assertEquals(View.VISIBLE, screen.mainHint.getVisibility());
        assertFalse(screen.mainHint.getText().toString().isEmpty());
        // The box, the send button and the back button take room on the screen.
        TextView sendButton = screen.findViewById(2131365748);
        assertTrue(sendButton.getText().length() > 0 && sendButton.getHeight() > 0);
        assertTrue(screen.findViewById(2131362912).getHeight() > 0 && screen.findViewById(2131363814).getWidth() > 0);
        RecyclerView reasons = screen.findViewById(2131364697);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        send(screen, "");
        send(screen, "short");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(screen.isFinishing());
        // "Others" chosen with no subject: the hint asks for one.
        RecyclerView.Adapter adapter = reasons.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(reasons, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            View reason = row.itemView;
            ArrayList<View> found = new ArrayList<>();
            reason.findViewsWithText(found, screen.getString(R.string.feedback_option_others), View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) reason.performClick();
        }
        send(screen, "The pages load slowly");
        assertEquals(View.VISIBLE, screen.emptyHint.getVisibility());
        assertFalse(screen.emptyHint.getText().toString().isEmpty());
        assertFalse(screen.isFinishing());
        // Its close icon still leaves the screen.
        screen.findViewById(R.id.iv_company).performClick();
        assertTrue(screen.isFinishing());
    }
}
