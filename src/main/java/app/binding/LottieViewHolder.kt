package app.binding

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Binds a guide overlay: its animation, the highlight over the anchor, the tip and its content. */
class LottieViewHolder(
    @JvmField val root: View,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val highlightView: View,
    @JvmField val tipView: View,
    @JvmField val contentView: View
) : P1.a_2 {
    override fun e(): View = root
}
