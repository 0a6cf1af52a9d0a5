package app.ads2;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimUtils {

    /** Animates a view between two heights; returns null when either height is negative. */
    public static ValueAnimator animateHeight(View view, int fromHeight, int toHeight) {
        if (fromHeight < 0 || toHeight < 0) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addListener(new HeightRestoreListener(view, toHeight));
        animator.addUpdateListener(new ViewTranslationListener(view, 0));
        animator.setDuration(300);
        animator.start();
        return animator;
    }
}
