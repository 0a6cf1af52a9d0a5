/*
 * Finishes a ViewStub inflation for SubscriptionDarkTestO1Activity, all at the moment the stub
 * inflates. It marks the stub as inflated and binds the new view. It then sets a
 * gradient-highlighted title and starts the Lottie animation. Last, it hands the binding back to
 * the activity.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import option.OptionItemBinding
import com.airbnb.lottie.LottieAnimationView
import app.pdfreader.bridge.helpers.AttributionCallback

class SubscriptionStubInflateListener(private val activity: SubscriptionDarkTestO1Activity) :
    ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        activity.isStubInflated = true
        val binding = OptionItemBinding.bind(inflated)
        (binding.root as ConstraintLayout).setOnClickListener(BillingClickListener2(0))
        val titleTextView = binding.titleTextView as TextView
        val context = titleTextView.context
        // The value from AttributionCallback.checkAndDecode fills the format argument of the title
        // string before gradientHighlight styles it with the title's paint.
        val text = activity.getString(2131953576, AttributionCallback.checkAndDecode("", "", context, "", ""))
        titleTextView.text = SubscriptionDarkTestActivity.gradientHighlight(context, text, titleTextView.paint)
        (binding.animationView as LottieAnimationView).playAnimation()
        activity.stubBinding = binding
    }
}
