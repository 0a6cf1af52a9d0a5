package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * Binds layout_reader_preview_tts_top_guide (the reader's text-to-speech guide): its title,
 * confirm and close buttons, animation and the card that fades and scales in.
 */
class TTSTopGuideBinding(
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
