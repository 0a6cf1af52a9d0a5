/*
 * Drives the expansion of the video container on the self-info screen from a Float progress value.
 * On each frame it scales the container's width and height from 73% to 100% of the given size and
 * moves its top margin from minus topMarginRange to 0. It also grows the caption text from
 * baseTextSize by textSizeRange and fades the caption in only past 70% progress. Frames that
 * arrive while the activity is finishing or destroyed are ignored, so no views are touched after
 * teardown.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.ValueAnimator
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * 视频容器展开动画监听器
 * 动画进行到70%后字幕逐渐显示
 */
class SelfInfoExpandAnimationListener(
    private val activity: AISelfInfoActivity,
    private val baseTextSize: Int,
    private val textSizeRange: Ref.FloatRef,
    private val viewWidth: Int,
    private val viewHeight: Int,
    private val topMarginRange: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!activity.isFinishingOrDestroyed()) {
            // The animator must produce Float values, or this cast throws.
            val progress = animation.animatedValue as Float
            val layoutParams = activity.getBinding().videoContainer.layoutParams as ConstraintLayout.LayoutParams

            // 更新宽度和高度（从73%到100%）
            layoutParams.width = (viewWidth * 0.73f + (viewWidth * 0.27f) * progress).toInt()
            // Example with viewWidth 1000 at progress 0.5: 730 + 270 × 0.5 = 865 px. At progress 1
            // the full 1000 px is reached.
            layoutParams.height = (viewHeight * 0.73f + (viewHeight * 0.27f) * progress).toInt()

            // 更新顶部边距
            layoutParams.topMargin = (-(topMarginRange.element * (1 - progress))).toInt()
            // Assigning the layout params back is what requests the relayout with the new size and
            // margin.
            activity.getBinding().videoContainer.layoutParams = layoutParams

            // 更新字幕文字大小（从baseTextSize到baseTextSize+textSizeRange）
            activity.getBinding().captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize + textSizeRange.element * progress)

            // 动画进行到70%后显示字幕
            activity.getBinding().captionText.alpha = when {
                // Caption alpha equals progress minus 0.7: 0.15 at progress 0.85 and 0.3 at
                // progress 1.0, and it stays 0 up to 0.7.
                progress - 0.7f > 0f -> progress - 0.7f
                else -> 0f
            }
        }
    }
}
