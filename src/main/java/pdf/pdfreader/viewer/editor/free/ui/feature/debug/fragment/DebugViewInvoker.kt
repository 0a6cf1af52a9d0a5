/*
 * A function object that, in mode 0, asks a ReaderDebugActivity host for its reward prompt with
 * false. In any other mode it fills the activity's flContainer with a newly inflated scan view.
 * The scan setup wires the camera button to DebugScanCallback, picks a day or night animation,
 * makes the end of the sweeping title replay that animation, and gives animator and attach-state
 * listeners the same binding. Nothing happens unless the host is a ReaderDebugActivity.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.graphics.Color
import android.view.View
import app.binding.ScanViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.DebugAnimatorListener
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.DebugAttachListener
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.DebugScanCallback
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class DebugViewInvoker(
    private val fragment: DebugPageAndDialogFragment,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                if (fragment.getActivity() is ReaderDebugActivity) {
                    (fragment.getActivity() as ReaderDebugActivity).showRewardPrompt(false)
                }
            }
            else -> {
                val context = fragment.getContext()
                // The context is checked as the activity itself, so any other host leaves the
                // container untouched.
                if (context is ReaderDebugActivity) {
                    val readerDebugActivity = context
                    readerDebugActivity.binding.flContainer.setVisibility(View.VISIBLE)
                    // Clearing first makes repeated calls replace the earlier scan view instead of
                    // stacking them.
                    readerDebugActivity.binding.flContainer.removeAllViews()
                    // Inflated with attachToRoot false so the container's layout params apply,
                    // while the view itself is added only at the end.
                    val vb = ScanViewBinding
                        .bind(
                            readerDebugActivity.getLayoutInflater().inflate(
                                R.layout.scan_view,
                                readerDebugActivity.binding.flContainer,
                                false
                            )
                        )
                    // Its dispatcher (ActionClickListener7 2, not in the first commit) holds no target:
                    // the click only stops at the scan view, so it does not reach the page below.
                    vb.root.setOnClickListener { }
                    vb.bottomCamera.setOnViewClick(DebugScanCallback(
                        readerDebugActivity, 0
                    ))
                    // Night mode is checked once, when the view is built, to pick the animation
                    // resource.
                    if (readerDebugActivity.isNightMode()) {
                        vb.animationView.setAnimation(R.raw.scan_anim_dark)
                    } else {
                        vb.animationView.setAnimation(R.raw.scan_anim)
                    }
                    // The title's end plays the scan animation again (app.ui.LazyInitializer kind 22,
                    // the kind that takes this binding, copied; the start named kind 28 of a
                    // dispatcher that is not in the first commit).
                    vb.sweepTextView.setOnTitleAnimEnd { vb.animationView.playAnimation() }
                    vb.animationView.addAnimatorListener(DebugAnimatorListener(vb))
                    // The title animation starts after its end callback is set, so its first end
                    // already replays the scan animation.
                    vb.sweepTextView.startAnimation()
                    vb.root.addOnAttachStateChangeListener(DebugAttachListener(vb))
                    readerDebugActivity.binding.flContainer.setBackgroundColor(Color.WHITE)
                    // addView comes after every listener is registered, including the attach-state
                    // one.
                    readerDebugActivity.binding.flContainer
                        .addView(vb.root as View)
                }
            }
        }
        return Unit
    }
}
