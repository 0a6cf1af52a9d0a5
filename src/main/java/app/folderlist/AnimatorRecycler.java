/*
 * Waits for an AnimatorSet to end, then clears its target and offers it back to a pooled queue so
 * later animations can reuse it.
 */
package app.folderlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import java.util.concurrent.LinkedBlockingQueue;

public final class AnimatorRecycler extends AnimatorListenerAdapter {
    public final AnimatorPool pool;
    public final AnimatorSet set;
    public final LinkedBlockingQueue queue;

    public AnimatorRecycler(AnimatorPool animatorPool, AnimatorSet animatorSet, LinkedBlockingQueue linkedBlockingQueue) {
        this.pool = animatorPool;
        this.set = animatorSet;
        this.queue = linkedBlockingQueue;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AnimatorSet set = this.set;
        // Clearing the target drops the set's reference to the animated object, so a set sitting
        // in the pool does not keep that object reachable.
        set.setTarget((Object) null);
        LinkedBlockingQueue q = this.queue;
        // Return the set to the pool; when the pool is full it is simply dropped
        if (!q.offer(set)) {
            kotlin.collections.i_2.k("KmUOeTtsPSASYTpsVHMsejAg", "vGaX68xM");
            q.size();
        }
        // Listeners, including this one, are removed whether or not the offer succeeded, so a
        // reused set starts with none attached.
        set.removeAllListeners();
    }
}
