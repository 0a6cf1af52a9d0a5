package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.ValueAnimator
import android.view.View
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class ViewRotationListener(
    val views: List<View>,
    val host: BaseScanCameraActivity,
    val rotation: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        for (view in views) {
            if (!host.isActiveAndAlive()) break

            if (host.canHandleView(view)) {
                view.rotation = rotation.element
            } else {
                val rot = animation.animatedValue as? Float
                view.rotation = rot ?: view.rotation
            }
        }
    }
}
