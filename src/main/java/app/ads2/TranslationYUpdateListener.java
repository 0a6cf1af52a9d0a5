package app.ads2;

import android.animation.ValueAnimator;
import android.view.View;

public final class TranslationYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int offset;

    public TranslationYUpdateListener(View view, int offset) {
        this.view = view;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            float ratio = (Float) animatedValue;
            view.setTranslationY(ratio * offset);
        }
    }
}
