/*
 * Runnable for AIExperienceActivity with two jobs chosen by type. Type 0 scrolls the result area
 * to its bottom when autoScroll is on. Any other value swaps the loading view for the result view
 * and animates the result in with a 300 ms AnimatorSet of three property animators, which is kept
 * in the activity's showAnimator field.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import effects.ExperienceTask;

import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions;

public final class ExperienceAnimationTask implements Runnable {
    public final int type;
    public final AIExperienceActivity activity;

    public ExperienceAnimationTask(AIExperienceActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AIExperienceActivity activity = this.activity;
        switch (type) {
            case 0:
                if (activity.autoScroll) {
                    // 130 is View.FOCUS_DOWN, so fullScroll moves the scroll layout to its bottom
                    // edge. Type 0 does not check whether the activity is finished.
                    activity.getBinding().scrollLayout.fullScroll(130);
                }
                return;
            default:
                {
                    AIExperienceActivity.Companion companion = AIExperienceActivity.Companion;
                    if (!ActivityExtensions.isFinished(activity)) {
                        // The loading animation is cancelled before the view is hidden with GONE
                        // (8), and the result view is made VISIBLE (0) before it starts animating.
                        activity.getBinding().loadingView.cancelAnimation();
                        activity.getBinding().loadingView.setVisibility(8);
                        activity.getBinding().resultView.setVisibility(0);
                        // ExperienceTask with type 5 is queued on the result view, so it runs
                        // later on the UI thread rather than inside this call.
                        activity.getBinding().resultView.post(new ExperienceTask(activity, 5));
                        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(activity.getBinding().resultView,
                                kotlin.collections.i_2.k("J2NRbDBY", "XvYzbfLO"), new float[]{0.0F, 1.0F});
                        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(activity.getBinding().resultView,
                                kotlin.collections.i_2.k("K2MMbD1Z", "9L5xddO4"), new float[]{0.0F, 1.0F});
                        ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(activity.getBinding().resultView,
                                kotlin.collections.i_2.k("CmwdaGE=", "FHkmUW9q"), new float[]{0.0F, 1.0F});
                        (activity.showAnimator = new AnimatorSet()).setDuration(300L);
                        // Each run of this branch replaces any earlier showAnimator with a new
                        // set. Its three animators each go from 0 to 1, start together and share
                        // the 300 ms duration, and ResultShowListener is attached before start.
                        AnimatorSet set = activity.showAnimator;
                        if (set != null) {
                            set.playTogether(firstAnimator, secondAnimator, thirdAnimator);
                        }
                        Animator animator = activity.showAnimator;
                        if (animator != null) {
                            animator.addListener(new ResultShowListener(activity));
                        }
                        AnimatorSet startSet = activity.showAnimator;
                        if (startSet != null) {
                            startSet.start();
                        }
                    }
                    return;
                }
        }
    }
}
