package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** Binds robot_info (the AI robot's animation above an answer). */
class RobotInfoBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val animationView: LottieAnimationView
) : P1.a_2 {
    override fun e(): View = rootView
}
