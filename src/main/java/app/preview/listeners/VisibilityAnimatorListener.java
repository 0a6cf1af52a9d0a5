/*
 * Hides a view when its animation ends. With the flag true the view becomes INVISIBLE and keeps
 * its layout space; otherwise it becomes GONE and stops taking space.
 */
package app.preview.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean visible;
    public final View view;

    public VisibilityAnimatorListener(View view, boolean visible) {
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.visible) {
            this.view.setVisibility(4);
        } else {
            this.view.setVisibility(8);
        }
    }
}
