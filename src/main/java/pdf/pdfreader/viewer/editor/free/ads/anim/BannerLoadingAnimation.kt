/*
 * Shows a looping Lottie placeholder while a banner ad loads, with a hint view whose visibility
 * follows the animation. Construction inflates the layout into this view, attaches
 * VisibilityListener to the animation view and puts the root on a software layer. playAnimation
 * must then be called: it picks a clip by size and text direction and starts it.
 * LangBannerLoadingAnimation reuses the nested VisibilityListener.
 */
package pdf.pdfreader.viewer.editor.free.ads.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.ads2.LocaleUtils
import pdf.pdfreader.viewer.editor.free.R

/**
 * 广告加载动画视图
 */
@SuppressLint("ViewConstructor")
class BannerLoadingAnimation(
    private val context: Context,
    private val isLarge: Boolean   // 是否显示大尺寸动画
) : ConstraintLayout(context) {

    // 根布局视图
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_banner_loading, this, true)

    // Lottie 动画视图
    private val animationView: LottieAnimationView? =
        rootView.findViewById(R.id.immersive_interstitial_loading_ani)

    // 初始化
    init {
        // 获取加载提示文本
        val hint: View? =
            rootView.findViewById(R.id.immersive_interstitial_loading_hint)

        // 动画监听器，用于控制加载文本的显示/隐藏
        val listener = VisibilityListener(hint)
        // The hint is shown when playback starts and hidden when it ends or is cancelled, so it
        // only appears together with the running animation.
        animationView?.addAnimatorListener(listener)

        // 使用软件渲染层
        rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 播放加载动画
     */
    fun playAnimation() {
        // The animation and hint views are looked up as nullable, so if the layout lacks the
        // animation id, every step below is skipped without error.
        animationView?.visibility = View.VISIBLE

        // 根据语言方向选择不同动画（RTL / LTR）
        val isRtl = LocaleUtils.isRtlLocale(context)
        if (isLarge) {
            // 动态设置动画高度，避免超出屏幕
            animationView?.run {
                val params: ViewGroup.LayoutParams = layoutParams
                val maxHeight = this@BannerLoadingAnimation.context.resources.displayMetrics.heightPixels
                // Example: on a 2000 px tall screen, 0.368 gives 736 px, and minOf then caps this
                // by the dimension resource, so the smaller value becomes the height.
                val calculatedHeight = (maxHeight * 0.368f).toInt()
                params.height = minOf(
                    calculatedHeight,
                    context.resources.getDimensionPixelSize(R.dimen.highly_rated_scan_height)
                )
                layoutParams = params
            }
            // There are four clips, large or small, each in an LTR and an RTL variant, and every
            // branch loops with an infinite repeat count.
            if (!isRtl) {
                animationView?.run {
                    setAnimation(R.raw.interstitial_anim)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            } else {
                animationView?.run {
                    setAnimation(R.raw.interstitial_anim_rtl)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        } else {
            // 小尺寸动画
            if (!isRtl) {
                animationView?.run {
                    setAnimation(R.raw.banner_anim)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            } else {
                animationView?.run {
                    setAnimation(R.raw.banner_anim_rtl)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }
    }

    /**
     * 动画监听器
     * 用于在动画开始/结束时控制加载文本的显示与隐藏
     */
    internal class VisibilityListener(private val view: View?) : AnimatorListenerAdapter() {

        // 动画开始时显示
        override fun onAnimationStart(animation: Animator) {
            // INVISIBLE on end or cancel keeps the hint's space in the layout, so hiding it does
            // not shift the surrounding views.
            view?.visibility = View.VISIBLE
        }

        // 动画结束时隐藏
        override fun onAnimationEnd(animation: Animator) {
            view?.visibility = View.INVISIBLE
        }

        // 动画取消时隐藏
        override fun onAnimationCancel(animation: Animator) {
            view?.visibility = View.INVISIBLE
        }
    }
}
