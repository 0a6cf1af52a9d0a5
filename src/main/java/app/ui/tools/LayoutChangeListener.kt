/*
 * Reacts to layout changes of a view by adjusting the object it was built for, which it reads from
 * target according to type. Type 1 keeps a bottom-sheet dialog's sheet behavior in line with the
 * dialog's target peek height. Any other type may set the bottom margin of a guide screen's bottom
 * view when the measured view is not tall relative to its width.
 */
package app.ui.tools

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.binding.GuideBinding
import app.pdfreader.bridge.helpers.TaggedCallback
import app.dialog.BaseDialog
import app.ui.DeferredTask
import app.util2.ReaderPromoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.GuideFragment

// type selects which kind of target this listener serves
class LayoutChangeListener(val target: Any, val type: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when(type) {
            1 -> {  // bottom sheet dialog
                // A target that is not a BaseDialog fails this cast with a ClassCastException on
                // the first layout change.
                val bottomFragment = target as BaseDialog
                val behavior = bottomFragment.getSheetBehavior()
                // When behavior.f is set, -1 is compared instead of behavior.e.
                val maxHeight = if (behavior.f) -1 else behavior.e

                // The behavior is only touched when the two values differ, so later layout passes
                // with matching values change nothing. Otherwise it receives the target peek
                // height, J is set, STATE_EXPANDED is handed to O, and the dialog's skip-collapsed
                // choice is passed to M.
                if (maxHeight != bottomFragment.getTargetPeekHeight()) {
                    bottomFragment.getSheetBehavior().N(bottomFragment.getTargetPeekHeight())
                    bottomFragment.getSheetBehavior().J = true
                    bottomFragment.getSheetBehavior().O(BottomSheetBehavior.STATE_EXPANDED)
                    bottomFragment.getSheetBehavior().M(bottomFragment.shouldSkipCollapsed())
                }
            }
            else -> {  // guide fragment
                if (v != null) {
                    val mainFragment = target as GuideFragment
                    // Zero sizes mean the view is not measured yet, so they are skipped. The ratio
                    // test passes for 1080 by 1600 (about 1.48) but not for 1080 by 2340 (about
                    // 2.17).
                    if (mainFragment.layoutAdjustable && v.measuredWidth > 0 && v.measuredHeight > 0
                        && v.measuredHeight.toFloat() / v.measuredWidth < 1.5555556f
                    ) {
                        // binding is forced non-null here, so this throws if the fragment's
                        // binding has already been cleared.
                        val bottomView = (mainFragment.binding!! as GuideBinding).bottomView
                        bottomView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            bottomMargin = (mainFragment.binding!! as GuideBinding).bottomView.resources
                                .getDimensionPixelSize(2131165764)
                        }
                    }
                }
            }
        }
    }
}
