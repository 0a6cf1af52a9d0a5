package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * The Word-to-PDF guide overlay (layout view_word2_pdf_guide, merged into Word2PDFGuideView):
 * its guide text, the four direction texts, the close icon and the guide animation.
 */
class FilterItemBinding(
    private val rootView: ConstraintLayout,
    val guideText: AppCompatTextView,
    val longText: View,
    val nextText: View,
    val prevText: View,
    val shortText: View,
    val closeIcon: AppCompatImageView,
    val guideAnimation: LottieAnimationView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
