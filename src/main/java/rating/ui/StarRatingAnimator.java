/*
 * Checks a row of StarCheckView stars either one at a time with a delay or all at once.
 * animateStep checks star i with animation and posts a what-1 message to the StarHandler. After
 * 160 ms the handler calls animateStep again for i + 1, until i passes the last index or leaves
 * the list. setPosition cancels those pending messages, ends any running animator and sets the
 * whole row directly. AnimatorEndListener clears the animator field when the animation finishes.
 */
package rating.ui;


import android.animation.ObjectAnimator;
import android.os.Message;

import androidx.appcompat.widget.StarCheckView;

import java.util.ArrayList;

public final class StarRatingAnimator {

    public StarHandler handler;

    public ObjectAnimator animator;

    public int position;

    public ArrayList stars;

    public boolean animating;


    public final void endAnimation(boolean flag)
    {
        // When the list holds at least one star, an a_2 instance is installed through
        // setOnAnimationEnd on the last star.
        ArrayList arraylist = stars;
        if (arraylist != null && arraylist.size() > 0)
        {
            StarCheckView starcheckview = (StarCheckView)arraylist.get(arraylist.size() - 1);
            if (starcheckview != null)
            {
                starcheckview.setOnAnimationEnd(new StarCheckView.a_2() {});
                return;
            }
        }
    }

    public final void setPosition(int i)
    {
        // Repeating the current position does nothing, so pending steps are not cancelled.
        if (position == i)
        {
            return;
        } else
        {
            position = i;
            // stars and handler are used here without null checks, so both must be set before this
            // is called.
            handler.removeMessages(1);
            animating = true;
            Object obj = animator;
            if (obj != null)
            {
                ((ObjectAnimator) (obj)).end();
            }
            // Check every star up to and including the new position, without animation.
            for (int j = 0; j < stars.size(); j++)
            {
                obj = (StarCheckView)stars.get(j);
                ((StarCheckView) (obj)).c(j <= i, false);
            }

            return;
        }
    }

    public final void animateStep(int i, int j, boolean flag)
    {
        // Example: animateStep(0, 4, f) with five stars checks stars 0 to 4 at 160 ms intervals.
        // The following call with i = 5 fails j < i and ends. With only three stars, the call with
        // i = 3 fails the size check instead.
        if (j < i || stars == null || stars.size() <= i || i < 0)
        {
            endAnimation(flag);
            return;
        }
        StarCheckView starcheckview = (StarCheckView)stars.get(i);
        if (starcheckview == null)
        {
            endAnimation(flag);
            return;
        } else
        {
            starcheckview.setPosition(i);
            starcheckview.c(true, true);
            // Schedule the next star after a short delay.
            Message message = new Message();
            message.what = 1;
            message.arg1 = i + 1;
            message.arg2 = j;
            message.obj = Boolean.valueOf(flag);
            handler.sendMessageDelayed(message, 160L);
            return;
        }
    }

}
