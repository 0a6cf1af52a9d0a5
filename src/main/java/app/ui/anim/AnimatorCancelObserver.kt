/*
 * Cancels the given AnimatorSet when the observed lifecycle is destroyed, if it is still running,
 * so the animation stops with its screen.
 */
package app.ui.anim

import android.animation.AnimatorSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.collections.i_2

class AnimatorCancelObserver(val animatorSet: AnimatorSet) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        i_2.k("", "")
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
    }
}
