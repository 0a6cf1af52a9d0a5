/*
 * Waits for a layout pass in which dialogHolder exists and the favourite button has a size, then
 * anchors the print guide to that button. If either is missing, it calls onGuideUnavailable and
 * stays registered for the next pass; otherwise it unregisters itself after one run. The guide is
 * inflated and the preference set to false only when the button is visible.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import android.view.ViewTreeObserver
import app.pdfreader.bridge.helpers.TaggedCallback
import dialog.DelayedRevealTask
import app.ads2.PrefsHelper

class PrintGuideLayoutListener(
    val activity: OfficeReaderActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.dialogHolder == null || activity.favoriteButton.width <= 0 || activity.favoriteButton.height <= 0) {
            activity.onGuideUnavailable()
            return
        }

        activity.adMask?.visibility = View.VISIBLE

        activity.dialogHolder?.anchorTo(activity.favoriteButton)

        if (activity.favoriteButton.visibility == View.VISIBLE) {
            activity.dialogHolder?.let { holder ->
                val it = holder.inflate()
                val delay = DelayedRevealTask(28, it, holder)
                // The reveal task is posted on the guide root to run after 5000 ms.
                it.root.postDelayed(delay, 5000)
                val context = it.root.context
                val isRTL =
                    TaggedCallback.checkContexts(context, context, "M2VEQzpuGGUZdE0ufi4p", "RVJjEZOp")
                it.btnOk.rotationY = if (isRTL) 180f else 0f

                // Once laid out, the guide's hand animation plays (the overlay rewinds it on hide).
                it.root.post { it.animationView.playAnimation() }
            }

            PrefsHelper.putBoolean(activity, "word_print_guide_show_in_190", false)
        }

        activity.favoriteButton.viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(this)
        }
    }
}
