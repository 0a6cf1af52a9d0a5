package ji

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The views of fragment_tools that ToolsFragment uses (ToolsFragment.createViewBinding finds them). */
class ToolsBinding(
    private val rootView: NestedScrollView,
    @JvmField val adMarkImgToText: ImageView,
    @JvmField val adMarkScanToPdf: ImageView,
    @JvmField val bannerContainer: ConstraintLayout,
    @JvmField val bannerTitleTv: TextView,
    @JvmField val featureIv: AppCompatImageView,
    @JvmField val featureTv: TextView,
    @JvmField val imgToTextIv: AppCompatImageView,
    @JvmField val imgToTextLottie: LottieAnimationView,
    @JvmField val imgToTextTv: TextView,
    @JvmField val nestedScrollView: NestedScrollView,
    @JvmField val scanLayer: Layer,
    @JvmField val scanToPdfIv: AppCompatImageView,
    @JvmField val scanToPdfLottie: LottieAnimationView,
    @JvmField val scanToPdfTv: TextView,
    @JvmField val toolsContainer: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
