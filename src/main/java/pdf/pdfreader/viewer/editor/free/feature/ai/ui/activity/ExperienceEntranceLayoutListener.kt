/*
 * Plays the entrance animation of the experience screen once the main container has been laid out.
 * The listener waits for a global layout pass in which mainContainer has a nonzero width, then
 * unregisters itself from mainContainer's view tree observer, so it must be registered on that
 * same observer. It builds three keyframed ObjectAnimators, one each for backgroundLight,
 * mainContainer and videoContainer, and plays them together in one 2000 ms AnimatorSet. The set is
 * stored in activity.animatorSet and gets an ExperienceShowAnimListener before it starts.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.ViewTreeObserver
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/**
 * 体验入口布局监听器
 * 等待布局完成后执行入场动画
 */
class ExperienceEntranceLayoutListener(
    private val activity: AIExperienceActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout callbacks can arrive before measurement; the pivot for left-to-right layouts is
        // taken from this width, so a zero width would put the pivot at the left edge.
        if (activity.binding.mainContainer.width > 0) {
            // Unregistering first means later layout passes cannot build and start a second
            // animator set.
            activity.binding.mainContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // 背景光动画
            val bgStart = Keyframe.ofFloat(0f, 0f)
            // With the 2000 ms set, the value rises from 0 to 1 within the first 200 ms and then
            // holds at 1.
            val bgShow = Keyframe.ofFloat(0.1f, 1f)
            val bgEnd = Keyframe.ofFloat(1f, 1f)
            // Both holders share the same keyframe objects, so the two properties change in
            // lockstep.
            val bgAnimX: PropertyValuesHolder =
                PropertyValuesHolder.ofKeyframe(i_2.k("", ""), bgStart, bgShow, bgEnd)
            val bgAnimY: PropertyValuesHolder =
                PropertyValuesHolder.ofKeyframe(i_2.k("", ""), bgStart, bgShow, bgEnd)
            val bgLightAnimation: ObjectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(activity.binding.backgroundLight, bgAnimX, bgAnimY)

            // 主容器动画
            if (ContextExtensions.isRtl(activity)) {
                // The pivot is the fixed point for any scale or rotation: top-left corner in
                // right-to-left layouts, top-right corner otherwise.
                activity.binding.mainContainer.pivotX = 0f
                activity.binding.mainContainer.pivotY = 0f
            } else {
                activity.binding.mainContainer.pivotX = activity.binding.mainContainer.width.toFloat()
                activity.binding.mainContainer.pivotY = 0f
            }
            activity.binding.mainContainer.pivotY = 0f

            // Timeline over 2000 ms: 0 until 200 ms, 1.05 at 600 ms, 0.95 at 1000 ms, settling at
            // 1 by 1400 ms and holding to the end.
            val transStart = Keyframe.ofFloat(0f, 0f)
            val transWait = Keyframe.ofFloat(0.1f, 0f)
            val transOvershoot = Keyframe.ofFloat(0.3f, 1.05f)
            val transUndershoot = Keyframe.ofFloat(0.5f, 0.95f)
            val transSettle = Keyframe.ofFloat(0.7f, 1f)
            val transEnd = Keyframe.ofFloat(1f, 1f)

            val transAnimX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                    i_2.k("", ""), transStart,
                    transWait,
                    transOvershoot,
                    transUndershoot,
                    transSettle,
                    transEnd
            )

            val transAnimY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                    i_2.k("", ""), transStart,
                    transWait,
                    transOvershoot,
                    transUndershoot,
                    transSettle,
                    transEnd
            )

            // This third holder stays at 0 until 200 ms, reaches 1 at 600 ms and holds there.
            val transAnimAlpha: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                    i_2.k("", ""), Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, 0f),
                    Keyframe.ofFloat(0.3f, 1f),
                    Keyframe.ofFloat(1f, 1f)
            )

            val transBigContainerAnimation: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    activity.binding.mainContainer, transAnimX, transAnimY, transAnimAlpha
            )

            // 视频容器动画
            val videoContainerTransAnimY = PropertyValuesHolder.ofKeyframe(
                    i_2.k("", ""),
                    Keyframe.ofFloat(0f, activity.binding.videoContainer.translationY),
                    Keyframe.ofFloat(0.6f, activity.binding.videoContainer.translationY),
                    Keyframe.ofFloat(1f, 0f)
            )
            // The preceding holder keeps the translationY value read here until 1200 ms, then
            // moves it to 0 by 2000 ms. This holder stays at 0 until 1400 ms and reaches 1 at the
            // end.
            val videoContainerAlpha = PropertyValuesHolder.ofKeyframe(
                    i_2.k("", ""),
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.7f, 0f),
                    Keyframe.ofFloat(1f, 1f)
            )
            val videoContainerAnimation = ObjectAnimator.ofPropertyValuesHolder(
                    activity.binding.videoContainer,
                    videoContainerTransAnimY,
                    videoContainerAlpha
            )

            // 合并所有动画
            activity.animatorSet = AnimatorSet().apply {
                // A duration set on an AnimatorSet overrides each child's duration, so every
                // keyframe fraction above maps onto the same 2000 ms.
                duration = 2000
            }.apply {
                playTogether(bgLightAnimation, transBigContainerAnimation, videoContainerAnimation)
            }

            // The listener is attached before start() so that no start callback is missed.
            activity.animatorSet?.addListener(ExperienceShowAnimListener(activity))
            activity.animatorSet?.start()
        }
    }
}
