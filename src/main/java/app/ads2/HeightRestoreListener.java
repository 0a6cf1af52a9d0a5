package app.ads2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class HeightRestoreListener extends AnimatorListenerAdapter {
    public final View target;
    public final int targetHeight;
    public boolean cancelled = false;

    public HeightRestoreListener(View view, int height) {
        this.target = view;
        this.targetHeight = height;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            View v = this.target;
            if (v == null || v.getParent() == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = this.targetHeight;
                v.setLayoutParams(layoutParams);
            }
        }
    }
}
