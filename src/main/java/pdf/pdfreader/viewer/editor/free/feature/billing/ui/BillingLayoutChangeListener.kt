/*
 * Reacts to layout passes of a view in one of two modes chosen by kind, casting target to the
 * object that mode expects. Kind 0 paints the title of SubscriptionBlackFridayActivity with a
 * horizontal gradient across the measured width. It then stores that width in the view tag, so
 * later passes with the same width skip the work. Any other kind resizes the capture guide
 * container of a PDFAutoCaptureHelper to the preview's current size whenever the observed view's
 * width or height changes.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.pdfreader.bridge.helpers.TaggedCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper

class BillingLayoutChangeListener (val target: Any, val kind: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View?, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
        when (kind) {
            0 -> {
                // A zero width would give an empty gradient, so nothing is drawn until the view
                // has been measured.
                if (view == null || view.measuredWidth <= 0) return
                // The tag holds the last width a gradient was built for; a tag of 720 followed by
                // another pass at width 720 returns here.
                if (view.tag == view.measuredWidth) return
                val context: Context = view.context
                val wcl: IntArray =
                    if (TaggedCallback.checkContexts(context, context, "M2VEQzpuGGUZdE0ufi4p", "Cmd8drwT")) {
                        // The checkContexts result only chooses the order of the same three
                        // colours, so the gradient runs one way or in reverse.
                        intArrayOf(-508717, -93336, -7271)
                    } else {
                        intArrayOf(-7271, -93336, -508717)
                    }
                val tvTitle = (target as SubscriptionBlackFridayActivity).binding().titleView
                tvTitle.paint.shader =
                    LinearGradient(
                        0f,
                        0f,
                        view.measuredWidth.toFloat(),
                        0f,
                        wcl,
                        null,
                        Shader.TileMode.CLAMP
                    )
                view.invalidate()
                view.tag = view.measuredWidth // 给view设置TAG
            }
            else -> {
                // p1 to p4 are the new left, top, right and bottom, and p5 to p8 the old ones;
                // equal width and height mean the view only moved, so nothing is resized.
                if (p3 - p1 == p7 - p5 && p4 - p2 == p8 - p6) {
                    return
                }
                //在窗口大小发生变化的时候，需要重置captureView外围的大小
                val helper = target as PDFAutoCaptureHelper
                // Without an inflated guide there is nothing to size.
                val binding = helper.guideBinding ?: return
                val rootLayout: View = binding.guideLayout as ConstraintLayout
                if (rootLayout.visibility == View.VISIBLE) {
                    val captureView: View = binding.guideContainer as ConstraintLayout
                    val layoutParams = captureView.layoutParams as ViewGroup.LayoutParams
                    val previewView: View = helper.binding.previewView
                    // Each dimension is copied on its own and only when positive, so an unmeasured
                    // preview does not collapse the container to zero.
                    if (previewView.width > 0) {
                        layoutParams.width = previewView.width
                    }
                    if (previewView.height > 0) {
                        layoutParams.height = previewView.height
                    }
                    // Assigning the params back is what makes the new width and height take effect
                    // in the next layout.
                    captureView.layoutParams = layoutParams
                }
            }
        }
    }
}
