/*
 * RecyclerView item animator that animates only additions: animateAdd fades the item view in over
 * 250 ms and reports completion from the animator's end callback. Moves, changes and removals
 * report completion at once and return false, so RecyclerView applies them without a transition.
 * The fade starts inside animateAdd itself, so runPendingAnimations and endAnimations have nothing
 * queued to run or stop.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlin.collections.i_2

/**
 * Fades added items in; moves, changes and removals finish at once.
 */
class FadeItemAnimator : SimpleItemAnimator() {
    override fun runPendingAnimations() {
    }

    override fun endAnimations() {
    }

    override fun isRunning(): Boolean {
        return false
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        if (holder == null) return false
        val view = holder.itemView
        view.clearAnimation()
        view.translationX = 0f
        // Alpha is set to 0 before the animator starts, so the new item does not show at full
        // opacity before the first frame.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(view, i_2.k("", ""), 0f, 1f)
        animator.duration = 250L
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                view.alpha = 1f
                // Alpha is forced to 1 at the end, and RecyclerView is then told that the add on
                // this holder is over.
                dispatchAnimationFinished(holder)
            }
        })
        animator.start()
        return true
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchAnimationFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        dispatchAnimationFinished(oldHolder)
        dispatchAnimationFinished(newHolder)
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        if (holder == null) return false
        val view = holder.itemView
        view.alpha = 1f
        view.translationX = 0f
        dispatchAnimationFinished(holder)
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.clearAnimation()
        item.itemView.translationX = 0f
        // Resets alpha and translation, leaving the view in the same resting state that animateAdd
        // ends in.
        item.itemView.alpha = 1f
    }

    companion object {
        init {
            i_2.k("", "")
        }
    }
}
