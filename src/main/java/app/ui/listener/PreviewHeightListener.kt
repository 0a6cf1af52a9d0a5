/*
 * Applies ValueAnimator frames to one of three targets chosen by kind: a drawable's fraction, a
 * view holder's alpha, or the height of a preview screen's bottom sheet. The target is cast on
 * every frame, so it must match its kind.
 */
package app.ui.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import drawable.FractionDrawable
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import viewholder.FadeViewHolder

// kind: 0 drawable fraction, 1 holder view alpha, else preview view height
class PreviewHeightListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as Float
                val drawable = target as FractionDrawable
                // The drawable is written and invalidated only when the value changes, so repeated
                // frame values cause no extra redraws.
                if (drawable.fraction != alpha) {
                    drawable.fraction = alpha
                    drawable.invalidateSelf()
                }
            }

            1 -> {
                val vh = target as FadeViewHolder
                val alpha = animation.animatedValue as Float
                vh.view.alpha = alpha
            }

            else -> {
                val activity = target as ReaderImgPreviewActivity
                if (activity.isActiveAndAlive()) {
                    // This branch expects an Int animator, and a Float value fails this cast.
                    // Reassigning the layout params requests a new layout. For example, a value of
                    // 400 makes the sheet 400 px tall.
                    val height = animation.animatedValue as Int
                    val behavior = activity.bottomSheet
                    val layoutParams = behavior.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = height
                    behavior.layoutParams = layoutParams
                }
            }
        }
    }

}
