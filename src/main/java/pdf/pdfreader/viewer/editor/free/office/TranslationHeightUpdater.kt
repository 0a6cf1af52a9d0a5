package pdf.pdfreader.viewer.editor.free.office

import android.animation.ValueAnimator

class TranslationHeightUpdater(
    val activity: OfficeReaderActivity,
    val targetHeight: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val guideIcon = activity.closeGuideIcon
        if (guideIcon != null) {
            val bookmark = activity.bookmarkView
            bookmark?.translationX = guideIcon.translationX
        }
        val animatedFraction = animation.animatedValue as Float
        val mask = activity.convertMask ?: return
        val newHeight = (targetHeight * animatedFraction).toInt()
        mask.layoutParams = mask.layoutParams.also { it.height = newHeight }
    }
}
