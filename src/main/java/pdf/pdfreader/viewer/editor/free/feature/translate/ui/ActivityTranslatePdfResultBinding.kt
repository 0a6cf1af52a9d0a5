package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.binding.ToolbarHeaderBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of activity_translate_pdf_result, in the order that ActionWrapper 20 looks them up:
 * the two readers (source and translation) page in [readerContainer]; the radio buttons and the
 * save icon are disabled while the translated pages merge; [mergingOverlay] covers the screen and
 * [mergingTip] plays until the merge ends; the two stubs hold the guide and the result card.
 */
class ActivityTranslatePdfResultBinding(
    val rootLayout: ConstraintLayout,
    val backButton: AppCompatImageView,
    val iconView: ImageView,
    val mergingTip: LottieAnimationView,
    val toolbarHeader: ToolbarHeaderBinding,
    val primaryAction: RadioButton,
    val secondaryAction: RadioButton,
    val actionGroup: RadioGroup,
    val footerView: View,
    val extraAction: AppCompatImageView,
    val mergingOverlay: View,
    val readerContainer: ViewPager2,
    val toolbarView: View,
    val guideStub: ViewStub,
    val resultStub: ViewStub
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
