package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** Binds a guide overlay: its animation, the highlight over the anchor, the tip and its content. */
class LottieViewHolder(
    @JvmField val root: View,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val highlightView: View,
    @JvmField val tipView: View,
    @JvmField val contentView: View
) : ViewBinding {
    override fun getRoot(): View = root
}
