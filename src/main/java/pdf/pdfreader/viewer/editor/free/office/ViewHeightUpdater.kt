package pdf.pdfreader.viewer.editor.free.office

import android.animation.ValueAnimator

class ViewHeightUpdater(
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
        val newHeight = (targetHeight * animatedFraction).toInt()
        val convertMask = activity.convertMask
        val layoutParams = convertMask?.layoutParams
        layoutParams?.height = newHeight
        val mask = activity.convertMask
        mask?.layoutParams = layoutParams
    }
}
