package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView

/**
 * The views of the TTS tip dialog (TTSAITipsDialog.createBinding looks them up, in this order): the
 * robot and its three sound waves, the content card, the three dots, the play button, the
 * divider, the glow, the sweeping title, the loading animation, the status and the action text.
 */
class TtsAiTipsBinding(
    val rootView: NestedScrollView,
    val aiLottie: LottieAnimationView,
    val wave1: LottieAnimationView,
    val wave2: LottieAnimationView,
    val wave3: LottieAnimationView,
    val contentLayout: ConstraintLayout,
    val dot1: AppCompatImageView,
    val dot2: AppCompatImageView,
    val dot3: AppCompatImageView,
    val playButton: AppCompatImageView,
    val dividerView: View,
    val glow: LottieAnimationView,
    val title: SweepTextView,
    val loadingLottie: LottieAnimationView,
    val statusText: TextView,
    val actionText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
