package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ExpandAnimationListener extends AnimatorListenerAdapter {
    public final PasswordDialog dialog;

    public ExpandAnimationListener(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (this.dialog.isShowing() && this.dialog.cardContainer != null) {
            this.dialog.cardContainer.animate().alpha(1.0f).setDuration(500L).start();
            final View rootView = this.dialog.getRootView();
            // control container height
            final ViewParent parent = rootView.getParent();
            if (parent instanceof View) {
                final View view = (View) parent;
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = rootView.getMeasuredHeight();
                view.setLayoutParams(layoutParams);
            }
            (this.dialog.heightAnimator
                    = ValueAnimator.ofInt(
                    this.dialog.contentContainer.getMeasuredHeight(),
                    this.dialog.cardContainer.getMeasuredHeight())
            ).addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    ExpandAnimationListener.this.dialog.animating = false;
                    ExpandAnimationListener.this.dialog.animationDone = true;
                    ExpandAnimationListener.this.dialog.animationStartTime = SystemClock.elapsedRealtime();
                    if (ExpandAnimationListener.this.dialog.progressView != null) {
                        ExpandAnimationListener.this.dialog.progressView.stop();
                    }
                }
            });
            ExpandAnimationListener.this.dialog.heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    final int intValue = (int) animation.getAnimatedValue();
                    final ViewGroup.LayoutParams layoutParams = ExpandAnimationListener.this.dialog.contentContainer.getLayoutParams();
                    layoutParams.height = intValue;
                    ExpandAnimationListener.this.dialog.contentContainer.setLayoutParams(layoutParams);
                }
            });
            this.dialog.heightAnimator.setDuration(1000L);
            this.dialog.heightAnimator.start();
        }
    }
}
