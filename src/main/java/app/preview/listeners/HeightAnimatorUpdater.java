/*
 * Drives a bar-collapse animation frame by frame from a Float animated value. The bottom spacer's
 * height is set to that fraction of the given height. Unless keepTopBar is set, the top bar is
 * pushed up by the same fraction of its own height and the content padding is scaled the same way.
 * The tab indicator is realigned with the highlight on every frame.
 */
package app.preview.listeners;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class HeightAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int height;
    public final ReaderPreviewActivity activity;

    public HeightAnimatorUpdater(ReaderPreviewActivity activity, int height) {
        this.activity = activity;
        this.height = height;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        // Example: a height of 200 and a value of 0.25 give a spacer height of 50, and the int
        // cast truncates toward zero.
        int h = (int) (((float) this.height) * value);
        ReaderPreviewActivity activity = this.activity;
        if (activity.tabIndicator != null && activity.tabHighlight != null) {
            activity.tabIndicator.setTranslationX(activity.tabHighlight.getTranslationX());
        }
        activity.updateTabBar();
        if (activity.bottomSpace != null) {
            ViewGroup.LayoutParams lp = activity.bottomSpace.getLayoutParams();
            lp.height = h;
            activity.bottomSpace.setLayoutParams(lp);
        }
        if (!activity.keepTopBar) {
            if (activity.topBar != null) {
                activity.topBarHeight = activity.topBar.getHeight();
                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) activity.topBar.getLayoutParams();
                // A negative top margin slides the bar upward. At value 1 the bar is offset by its
                // full height, which is measured again on every frame.
                lp2.topMargin = -((int) (((float) activity.topBarHeight) * value));
                activity.topBar.setLayoutParams(lp2);
            }
            if (activity.contentPadding != null && activity.paddedContent != null) {
                activity.paddedContent.setPadding((int) (((float) activity.contentPadding.x) * value), (int) (((float) activity.contentPadding.y) * value), 0, 0);
            }
        }
    }
}
