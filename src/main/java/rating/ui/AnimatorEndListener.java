/*
 * Clears a StarRatingAnimator's animator reference once its animation finishes.
 */
package rating.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final StarRatingAnimator owner;

    public AnimatorEndListener(StarRatingAnimator staratinganimator)
    {
        owner = staratinganimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        // With the field null, a later setPosition skips calling end() on an animator that has
        // already finished.
        owner.animator = null;
    }
}
