/*
 * Shows the same ad loading placeholder for a FragmentActivity host, but chooses between two
 * layouts at inflation time by isLarge. It reuses BannerLoadingAnimation.VisibilityListener to tie
 * the hint to playback. In large mode, playAnimation sets a fixed height from a dimension resource
 * and plays a different pair of clips. In small mode it plays the same banner clips as
 * BannerLoadingAnimation.
 */
package pdf.pdfreader.viewer.editor.free.ads.anim

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.ads2.LocaleUtils
import pdf.pdfreader.viewer.editor.free.R

/**
 * 广告加载动画视图
 */
@SuppressLint("ViewConstructor")
class LangBannerLoadingAnimation(
    private val context: FragmentActivity,
    private val isLarge: Boolean   // 是否显示大尺寸动画
) : ConstraintLayout(context) {

    // 根布局视图
    private val rootView: View =
        LayoutInflater.from(context).inflate(if (isLarge) {
            // isLarge picks both this layout and the clip in playAnimation. Both layouts need the
            // same animation and hint ids, or findViewById returns null and playback does nothing.
            R.layout.layout_lang_banner_loading
        } else {
            R.layout.layout_lang_banner_loading_small
        }, this, true)

    // Lottie 动画视图
    private val animationView: LottieAnimationView? =
        rootView.findViewById(R.id.immersive_interstitial_loading_ani)

    // 初始化
    init {
        // 获取加载提示文本
        val hint: View? =
            rootView.findViewById(R.id.immersive_interstitial_loading_hint)

        // 动画监听器
        val listener = BannerLoadingAnimation.VisibilityListener(hint)
        // The hint becomes visible when playback starts and invisible on end or cancel.
        animationView?.addAnimatorListener(listener)

        // 使用软件渲染层
        rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 播放加载动画
     */
    fun playAnimation() {
        animationView?.visibility = View.VISIBLE

        // 根据语言方向选择不同动画（RTL / LTR）
        val isRtl = LocaleUtils.isRtlLocale(context)
        if (isLarge) {
            // 设置动画高度
            animationView?.run {
                val params: ViewGroup.LayoutParams = layoutParams
                // Unlike BannerLoadingAnimation, the height comes straight from the resource, with
                // no cap based on screen height.
                params.height = context.resources.getDimensionPixelSize(R.dimen.lang_ads_loading_main_height)
                layoutParams = params
            }

            // This asks LocaleUtils again instead of using isRtl, which was read a few lines above
            // in the same call.
            if (!LocaleUtils.isRtlLocale(context)) {
                animationView?.run {
                    setAnimation(R.raw.resident_notification_ads_bg_anim)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            } else {
                animationView?.run {
                    setAnimation(R.raw.resident_notification_ads_bg_rtl_anim)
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
}
