package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** Binds robot_info (the AI robot's animation above an answer). */
class RobotInfoBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val animationView: LottieAnimationView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
