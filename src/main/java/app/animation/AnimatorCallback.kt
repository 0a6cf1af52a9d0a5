/*
 * Serves as one animator listener for several unrelated animations, with the int kind picking in
 * each callback how target is cast and what is done to it. Kind 1 passes start and end on to a
 * GlideRequestBuilder's listeners, and kind 2 disables a zzu target and its a while the animation
 * runs, then enables both again on cancel or end. The other kinds act only at the end. The kind
 * must match the target's type, because every branch casts target unchecked and a mismatch throws
 * ClassCastException inside the callback.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.animator.GlideRequestBuilder
import app.animator.PageObserverFactory
import app.binding.ConvertViewHolder
import app.indicator.HeightTarget
import com.google.android.gms.ads.internal.overlay.zzu
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

// Shared animator listener; kind selects what the callbacks do with target.
class AnimatorCallback(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    /**
     * Fixes kind 2, the only kind whose cancel callback does anything, so a zzu target passed here
     * always gets its enabled state restored on cancel as well as on end.
     */
    constructor(target: zzu) : this(target, 2)

    override fun onAnimationStart(animator: Animator) {
        when (this.kind) {
            1 -> {
                val target = this.target as GlideRequestBuilder
                // Iterates over a copy of the listener list, so a listener that adds or removes
                // listeners while it is being called does not change this loop; the end branch
                // does the same.
                val listeners = ArrayList<PageObserverFactory>(target.listeners)
                val size = listeners.size
                for (i in 0 until size) {
                    listeners[i].onAnimationStart(target)
                }
            }
            2 -> {
                val target = this.target as zzu
                target.setEnabled(false)
                target.a.setEnabled(false)
            }
            6 -> BottomAppBar.u0
            else -> super.onAnimationStart(animator)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (this.kind) {
            2 -> {
                val target = this.target as zzu
                target.setEnabled(true)
                target.a.setEnabled(true)
            }
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.kind) {
            0 -> {
                kotlin.collections.i_2.k("", "")
                super.onAnimationEnd(animator)
                (this.target as ConvertViewHolder).controller.onAnimationFinished()
            }
            2 -> {
                val target = this.target as zzu
                target.setEnabled(true)
                target.a.setEnabled(true)
            }
            5 -> (this.target as HideViewOnScrollBehavior<*>).l = null
            // Value 4 is View.INVISIBLE, so the view keeps its space in the layout; the fallback
            // branch below uses 8, View.GONE, which gives the space up.
            4 -> (this.target as ReaderPreviewActivity).fadeOutView.setVisibility(4)
            3 -> {
                val target = this.target as HeightTarget
                // The state is reset before the animator starts again, so every end of this
                // animation begins a new run from the reset state.
                target.resetState()
                target.animator.start()
            }
            1 -> {
                val target = this.target as GlideRequestBuilder
                val listeners = ArrayList<PageObserverFactory>(target.listeners)
                val size = listeners.size
                for (i in 0 until size) {
                    listeners[i].onAnimationEnd(target)
                }
            }
            6 -> {
                val target = this.target as BottomAppBar
                BottomAppBar.u0
                target.W = null
            }
            else -> (this.target as ReaderAIPreviewActivity).readOnly.setVisibility(8)
        }
    }
}
