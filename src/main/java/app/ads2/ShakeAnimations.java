package app.ads2;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class ShakeAnimations {
    public static ObjectAnimator createShakeAnimator(View view) {
        int shakeDistance = view.getResources().getDimensionPixelOffset(2131165863);
        return ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(0.1f, -shakeDistance),
                        Keyframe.ofFloat(0.26f, shakeDistance),
                        Keyframe.ofFloat(0.42f, -shakeDistance),
                        Keyframe.ofFloat(0.58f, shakeDistance),
                        Keyframe.ofFloat(0.74f, -shakeDistance),
                        Keyframe.ofFloat(0.9f, shakeDistance),
                        Keyframe.ofFloat(1.0f, 0))
        }).setDuration(500);
    }
}
