package pdf.pdfreader.viewer.editor.free.ui.frag;

import android.animation.ValueAnimator;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * Drives two one-shot effects from a tab animation's progress. Past a fraction of 0.5 it runs the
 * settle callback once. Past 0.45 it sets the tab indicator to the host's default color for
 * tabIndex once, and only when the host's activity is a ReaderHomeActivity.
 */
public final class TabColorAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final HomePageChangeListener owner;

    public final HomePageChangeListener.PageSettleCallback callback;

    public final int tabIndex;

    /**
     * Latch that keeps the callback from running more than once on this listener.
     */
    public boolean callbackRan;

    /**
     * Latch that keeps the color from being applied more than once on this listener.
     */
    public boolean colorApplied;

    public TabColorAnimationListener(
            HomePageChangeListener owner,
            HomePageChangeListener.PageSettleCallback callback,
            int tabIndex
    ) {
        this.owner = owner;
        this.callback = callback;
        this.tabIndex = tabIndex;

        callbackRan = false;
        colorApplied = false;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {

        // If the first frame already lies past 0.5, both effects fire in that frame, and the
        // callback runs before the color is applied.
        if (anim.getAnimatedFraction() > 0.5f && !callbackRan) {

            callbackRan = true;

            Runnable r = callback;

            if (r != null) {
                r.run();
            }
        }

        if (anim.getAnimatedFraction() > 0.45f && !colorApplied) {

            colorApplied = true;

            HomePageChangeListener o = owner;

            HomeFragment host = o.getFragment();

            // tabIndex must lie within defaultTabColors; the color is read before the activity
            // check.
            int targetColor = host.defaultTabColors[tabIndex];

            FragmentActivity activity =
                    host.getActivity();

            if (activity instanceof ReaderHomeActivity) {

                TabLayout tabs = o.getFragment().tabLayout;

                if (tabs != null) {
                    tabs.setSelectedTabIndicatorColor(targetColor);
                }

                ((ReaderHomeActivity) activity).getClass();
            }
        }
    }
}
