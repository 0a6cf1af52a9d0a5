package app.ads2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Kind 0 (ViewAnimUtils.animateHeight): sets the view's height to the animator's value on each frame. */
public final class ViewTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public ViewTranslationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (Integer) animation.getAnimatedValue();
            this.view.setLayoutParams(layoutParams);
        }
    }
}
