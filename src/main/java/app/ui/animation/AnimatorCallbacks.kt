/*
 * One animator listener whose behaviour hType selects, and target is cast to a different type in
 * each case. At end, 0 means a convert-completed binding, 2 an OfficeReaderActivity and any other
 * value a StarCheckView. On start, 1 means an OfficeAIReaderActivity. A target that does not match
 * its hType throws ClassCastException when the callback fires.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.StarCheckView
import app.binding.PdfConvertCompletedBinding
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

class AnimatorCallbacks(
    val target: Any,
    val hType: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (hType) {
            0 -> {
                super.onAnimationEnd(animation)
                (target as PdfConvertCompletedBinding).animationView.i()
            }
            // Type 1 does nothing at the end and skips super; its only work is clearing toolbar
            // padding at start when cutoutOffset is null.
            1 -> Unit
            2 -> {
                super.onAnimationEnd(animation)
                val activity = target as OfficeReaderActivity
                val guideIcon = activity.closeGuideIcon
                if (guideIcon != null) {
                    activity.bookmarkView?.translationX = guideIcon.translationX
                }
                activity.refreshLayout()
                // Only a zero animDuration is replaced, with 300; any other value is kept.
                if (activity.animDuration == 0) activity.animDuration = 300
            }
            else -> {
                super.onAnimationEnd(animation)
                (target as StarCheckView).j = null
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (hType) {
            1 -> {
                val activity = target as OfficeAIReaderActivity
                if (activity.cutoutOffset == null) {
                    activity.toolbarLayout.setPadding(0, 0, 0, 0)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
