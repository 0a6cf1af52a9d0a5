/*
 * Turns queued messages back into StarRatingAnimator.animateStep calls on the handler's thread.
 */
package rating.ui;

import android.os.Handler;
import android.os.Message;

public final class StarHandler extends Handler {

    public final StarRatingAnimator owner;

    public StarHandler(StarRatingAnimator staratinganimator)
    {
        owner = staratinganimator;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Only what == 1 is handled, which is the code animateStep posts and setPosition removes.
        // arg1 is the next star index and arg2 is the last index.
        if (message.what == 1)
        {
            int i = message.arg1;
            int j = message.arg2;
            // obj must be a Boolean, or this cast throws.
            boolean flag = ((Boolean)message.obj).booleanValue();
            owner.animateStep(i, j, flag);
        }
    }
}
