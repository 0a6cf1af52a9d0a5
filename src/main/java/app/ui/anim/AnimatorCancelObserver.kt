package app.ui.anim

import android.animation.AnimatorSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.collections.i_2

class AnimatorCancelObserver(val animatorSet: AnimatorSet) : DefaultLifecycleObserver {
    override fun a(owner: LifecycleOwner) {
    }

    override fun g(owner: LifecycleOwner) {
    }

    override fun h(owner: LifecycleOwner) {
    }

    override fun i(owner: LifecycleOwner) {
    }

    override fun j(owner: LifecycleOwner) {
        i_2.k("", "")
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
    }

    override fun l(owner: LifecycleOwner) {
    }

}
