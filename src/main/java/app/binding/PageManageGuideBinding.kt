package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The views of layout_reader_preview_page_manage_guide, looked up by PreviewPageManageGuideView. */
class PageManageGuideBinding(
    private val root: ConstraintLayout,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val confirmBtn: AppCompatImageView,
    @JvmField val uncheckIv: AppCompatImageView,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val rootView: View,
    @JvmField val cardView: View,
    @JvmField val highlightView: View,
    @JvmField val coverTopView: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
