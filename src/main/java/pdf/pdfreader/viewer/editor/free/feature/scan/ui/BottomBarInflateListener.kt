package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import emptystate.EmptyStateBottomViewBinding
import kotlin.collections.i_2
import views.ViewLookup

internal class BottomBarInflateListener(val activity: ImageAdjustActivity) :
    ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, view: View) {
        // Id of the view being looked up, reported if it is missing
        var id = 2131362508
        val closeButton = ViewLookup.findChildView(2131362508, view) as AppCompatImageView?
        if (closeButton != null) {
            id = 2131362576
            val tipText = ViewLookup.findChildView(2131362576, view) as TextView?
            if (tipText != null) {
                id = 2131363846
                val lottieView = ViewLookup.findChildView(2131363846, view) as LottieAnimationView?
                if (lottieView != null) {
                    val layout = view as ConstraintLayout
                    val binding = EmptyStateBottomViewBinding(tipText, closeButton, layout, lottieView)
                    closeButton.setOnClickListener {
                        // Ce.MultiClickListener kind 1, copied; that file stays out of the build.
                        activity.dismissTip()
                        binding.root.visibility = View.GONE
                    }
                    activity.applyScaleAlpha(closeButton, 0f)
                    activity.applyScaleAlpha(tipText, 0f)
                    val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin =
                        -activity.resources.getDimensionPixelSize(2131165920)
                    layoutParams.setMarginEnd(
                        -activity.resources.getDimensionPixelSize(2131165694)
                    )
                    layout.layoutParams = layoutParams
                    lottieView.addAnimatorUpdateListener(
                        BottomBarAnimationUpdateListener(
                            activity,
                            closeButton,
                            tipText,
                            layout,
                            lottieView
                        )
                    )

                    lottieView.addAnimatorListener(
                        LottieEndListener(
                            lottieView
                        )
                    )
                    lottieView.playAnimation()
                    activity.emptyStateView = binding
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            i_2.k("", "") + resourceName
        )
    }
}
