package app.ads2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import functions.ActionCallback;
import kotlin.Unit;

public final class RevealAnimation implements ActionCallback {
    public final View view;
    public final int startValue;
    public final int endValue;
    public final int offset;

    public RevealAnimation(int startValue, int endValue, int offset, View view) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        this.offset = offset;
    }

    @Override
    public Object invoke() {
        View adContainer = this.view;
        AnimatorSet animatorSet = new AnimatorSet();

        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) layoutParams
                : null;
        int bottomMargin = marginParams != null ? marginParams.bottomMargin : 0;

        ValueAnimator heightAnimator = ValueAnimator.ofInt(startValue, endValue);
        heightAnimator.setDuration(300);
        heightAnimator.addUpdateListener(new ViewOffsetUpdateListener(adContainer, bottomMargin, offset));

        long alphaDuration = 300 / 3;
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(adContainer, View.ALPHA, 0f, 1f);
        alphaAnimator.setDuration(300 - alphaDuration);
        alphaAnimator.setStartDelay(alphaDuration);

        animatorSet.playTogether(heightAnimator, alphaAnimator);
        animatorSet.addListener(new AnimatorCleanupListener(adContainer, animatorSet));
        adContainer.setTag(2131361793, animatorSet);
        animatorSet.start();

        return Unit.INSTANCE;
    }
}
