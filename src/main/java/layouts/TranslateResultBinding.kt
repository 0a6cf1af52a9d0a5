package layouts

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView

/**
 * The result card of the translate result screen (layout_translate_result, inflated from the
 * screen's result stub): a mask over the readers, and the card [container] that slides up from
 * the bottom with the success animation and its title.
 */
class TranslateResultBinding(
    val root: View,
    val maskView: View,
    val container: FrameLayout,
    val contentLayout: ConstraintLayout,
    val animationView: LottieAnimationView,
    val titleView: SweepTextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): TranslateResultBinding = TranslateResultBinding(
            view,
            view.findViewById(R.id.result_mask),
            view.findViewById(R.id.result_container),
            view.findViewById(R.id.result_content),
            view.findViewById(R.id.result_animation),
            view.findViewById(R.id.result_title),
        )
    }
}
