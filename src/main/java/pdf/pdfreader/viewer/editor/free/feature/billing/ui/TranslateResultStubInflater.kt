/*
 * Finishes the inflation of two ViewStubs selected by kind. Kind 0 sets up a subscription overlay
 * in SubscriptionDarkSplashW2Activity: it marks the stub inflated, makes the overlay absorb taps,
 * formats its message and starts its animation. Any other kind sets up the success panel of
 * TranslatePDFResultActivity. It styles the mask for the current theme, places the container for a
 * slide-in and picks a dark or light Lottie file. It then links the title sweep and the animation
 * to follow-up callbacks and registers a lifecycle observer tied to the panel.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import actions.BindingCallback
import actions.CodeClickListener
import android.content.Context
import android.text.TextPaint
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import support.EventOutlines
import layouts.TranslateResultBinding
import databinding.OverlayBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.ResultAnimatorListener
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.ResultClickAction
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.ResultLifecycleObserver
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslationLayoutListener
import pdf.pdfreader.viewer.editor.free.utils.extension.ClickExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ThemeExtensions
import viewext.ViewStyles

class TranslateResultStubInflater(val owner: BasePdfActivity<*>, val kind: Int,) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        when (kind) {
            0 -> {
                val activity = owner as SubscriptionDarkSplashW2Activity
                activity.stubInflated = true
                val item: OverlayBinding = OverlayBinding.bind(inflated)
                // Kind 0 of the first-commit dialog click dispatcher of this package (the overlay takes the
                // tap and does nothing), copied; it stays out of the build.
                (item.root as ConstraintLayout).setOnClickListener { }
                val tvContent: TextView = item.messageView as TextView
                val context: Context = tvContent.context
                val contentText: String = activity.getString(
                    R.string.subs_message, EventOutlines.categoryFor("", "", context, "", "")
                )
                val textPaint: TextPaint = tvContent.getPaint()
                // MessageFormatter.format receives the TextView's own paint along with the
                // formatted message.
                tvContent.text = MessageFormatter.format(context, contentText, textPaint)
                (item.animationView as LottieAnimationView).playAnimation()
                activity.overlayBinding = item
            }
            else -> {
                val item: TranslateResultBinding = TranslateResultBinding.bind(inflated)
                val activity = owner as TranslatePDFResultActivity
                val isDarkMode: Boolean = ThemeExtensions.isDarkMode(activity)
                val maskView: View = item.maskView as View
                if (isDarkMode) {
                    ViewStyles.applyDark(maskView)
                } else {
                    ViewStyles.applyLight(maskView)
                }
                val container: View = item.container as FrameLayout
                container.setOnClickListener(CodeClickListener(2))
                // The binding is stored on the activity before the slide and animation setup that
                // follows.
                activity.resultBinding = item
                ViewStyles.prepareSlide(container)
                // If the container has not been laid out or a new layout is pending, its measured
                // height is not final, so positioning waits for TranslationLayoutListener.
                // Otherwise the container is moved down by its full measured height at once; for
                // example, a 600 px tall panel starts 600 px below its place.
                if (!container.isLaidOut || container.isLayoutRequested) {
                    container.addOnLayoutChangeListener(TranslationLayoutListener())
                } else {
                    container.translationY = container.measuredHeight.toFloat()
                }
                ClickExtensions.setClickAction(item.contentLayout as ConstraintLayout, ResultClickAction(activity, 2))
                // The Lottie file is chosen by a separate check, isDarkAnimation, not by the
                // isDarkMode value used for the mask.
                val isDarkMode2: Boolean = ThemeExtensions.isDarkAnimation(activity)
                val animationView: LottieAnimationView = item.animationView as LottieAnimationView
                if (isDarkMode2) {
                    animationView.setAnimation(R.raw.ic_translate_success_dark)
                } else {
                    animationView.setAnimation(R.raw.ic_translate_success)
                }
                val titleView: SweepTextView = item.titleView as SweepTextView
                // The title and the animation each get their own end callback tied to the same
                // item, and both are attached before startSweep runs.
                titleView.setOnTitleAnimEnd(BindingCallback(item, 22))
                animationView.c(ResultAnimatorListener(item))
                titleView.startSweep()
                val lifecycle: Lifecycle = activity.lifecycle
                val observer = ResultLifecycleObserver(item, activity)
                // The observer is kept in the container's tag as well as added to the lifecycle,
                // so code that holds the container can reach it.
                container.tag = observer
                lifecycle.a(observer)
            }
        }
    }
}
