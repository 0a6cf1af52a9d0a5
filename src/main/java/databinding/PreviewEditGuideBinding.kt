package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The views of the preview edit guide (a_preview_edit_guide) that PreviewEditGuideView binds. */
class PreviewEditGuideBinding(
    private val root: ConstraintLayout,
    val flipVertical: View,
    val flipHorizontal: View,
    val rotate: View,
    val cropSave: View,
    val ivClose: AppCompatImageView,
    val titleView: AppCompatTextView,
    val lottieView: LottieAnimationView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
