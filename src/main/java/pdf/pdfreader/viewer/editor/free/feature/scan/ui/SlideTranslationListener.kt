package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.ValueAnimator
import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isLayoutRtl

class SlideTranslationListener(
    val host: BaseScanCameraActivity,
    val useScale: Boolean,
    val view: View,
    val distance: Float
) : ValueAnimator.AnimatorUpdateListener {

    private val startTranslationX by lazy { view.translationX }
    private val startTranslationY by lazy { view.translationY }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!host.isActiveAndAlive()) return

        if (useScale) {
            val scale = (animation.animatedValue as? Float) ?: 0f
            view.translationX = startTranslationX * scale
            view.translationY = startTranslationY * scale
            return
        }

        val isRtl = isLayoutRtl(host)
        if (isRtl) {
            val scaleX = (animation.animatedValue as? Float) ?: 0f
            view.translationX += (-distance - view.translationX) * scaleX
        } else {
            val scaleX = (animation.animatedValue as? Float) ?: 0f
            view.translationX += (distance - view.translationX) * scaleX
        }
        val scaleY = (animation.animatedValue as? Float) ?: 0f
        view.translationY += (distance - view.translationY) * scaleY
    }
}
