package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The views of the edit hint overlay that ReaderEditOverlay inflates from its stub. */
class ReaderEditBinding(
    @JvmField val frameView1: View,
    @JvmField val frameView2: View,
    @JvmField val frameView3: View,
    @JvmField val frameView4: View,
    @JvmField val closeHintButton: AppCompatImageView,
    @JvmField val btnOk: AppCompatImageView,
    @JvmField val textView: AppCompatTextView,
    private val rootView: ConstraintLayout,
    @JvmField val animationView: LottieAnimationView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
