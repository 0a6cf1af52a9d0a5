/*
 * Function object for two debug panel clicks. In mode 0, a visible tool panel slides down by its
 * measured height over 200 ms, or waits on a layout listener if it has not been laid out yet. Any
 * other mode reads a radio choice from the fragment's binding and maps it to a value from 1 to 3.
 * It then opens the translate debug screen with that value as an intent extra.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Intent

import anim.AnimationEndListener
import app.binding.ToolPanelBinding2
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.TranslatePDFFileDebugActivity
import app.view.ViewUtils

class DebugPageClickLambda(
    fragment: DebugPageAndDialogFragment,
    mode: Int,
) : (Any?) -> Any {
    val fragment: DebugPageAndDialogFragment = fragment
    val mode: Int = mode

    override fun invoke(view: Any?): Any {
        return when (this.mode) {
            0 -> {
                val f = this.fragment
                val pb = f.panelBinding
                if (pb != null) {
                    val panel = pb.root
                    // 0 is View.VISIBLE, so a hidden or gone panel is left untouched.
                    if (panel.visibility == 0) {
                        // Slide the panel down once it has been laid out
                        if (panel.isLaidOut && !panel.isLayoutRequested) {
                            ViewUtils.prepareForSlide(panel)
                            panel.translationY = 0f
                            panel
                        .animate()
                            .translationY(panel.measuredHeight.toFloat())
                            .setDuration(200L)
                            .setListener(AnimationEndListener(panel, 5))
                            .start()
                        } else {
                            // Before layout the measured height may not be known yet, so a
                            // LayoutChangeListener is attached in place of running the animation
                            // now.
                            panel.addOnLayoutChangeListener(LayoutChangeListener())
                        }
                    }
                }
                Unit
            }
            else -> {
                val f2 = this.fragment
                val ctx = f2.context
                if (ctx != null) {
                    val b1 = f2.binding!!
                    val sel = (b1 as ToolPanelBinding2)
                        .panelGroup98
                        .checkedRadioButtonId

                    // Two specific buttons give 2 or 3. Any other selection, including no
                    // selection (-1), gives 1.
                    val mode = when (sel) {
                        2131364517 -> 2
                        2131364518 -> 3
                        else -> 1
                    }

                    val i = Intent(ctx, TranslatePDFFileDebugActivity::class.java)
                    kotlin.collections.i_2.k("K3QMdGU=", "YyhEAarB").let { key ->
                        i.putExtra(key, mode)
                    }
                    ctx.startActivity(i)
                }
                Unit
            }
        }
    }
}
