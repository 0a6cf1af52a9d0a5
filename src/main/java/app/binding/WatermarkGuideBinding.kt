package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * Binds layout_reader_preview_watermark_guide (PreviewWatermarkGuideView): the title, the confirm
 * and close buttons, the animation, the card that holds them, and the highlight over the anchor.
 */
class WatermarkGuideBinding(
    @JvmField val root: View,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val confirmBtn: AppCompatImageView,
    @JvmField val uncheckIv: AppCompatImageView,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val rootView: View,
    @JvmField val cardView: View,
    @JvmField val highlightView: View,
    @JvmField val coverTopView: View
) : ViewBinding {
    override fun getRoot(): View = root
}
