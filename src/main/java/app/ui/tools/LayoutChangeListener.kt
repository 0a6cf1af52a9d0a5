package app.ui.tools

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.binding.GuideBinding
import app.pdfreader.bridge.TaggedCallback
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
            0 -> {   //ToolsViewHolder
                val view = v!!
                val measuredWidth = view.measuredWidth
                val tag = view.tag
                if (tag !is Int || measuredWidth != tag) {
                    view.tag = view.measuredWidth
                    val holder = target as ToolsViewHolder
                    val textView = holder.binding.titleText
                    val textWidth = textView.paint.measureText(holder.binding.titleText.text.toString())
                    val context = view.context
                    val startX = if (TaggedCallback.checkContexts(context, context, "M2VEQzpuGGUZdE0ufi4p", "CUOnAftU"))
                        view.measuredWidth.toFloat() else 0f
                    val context1 = view.context
                    val endX = if (TaggedCallback.checkContexts(context1, context1, "M2VEQzpuGGUZdE0ufi4p", "ZIbPkeIG"))
                        view.measuredWidth - textWidth else textWidth
                    textView.paint.shader = LinearGradient(
                        startX, 0f, endX, 0f,
                        intArrayOf(
                            -9583,
                            -21943,
                            -705579
                        ),
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
            }
            1 -> {  // bottom sheet dialog
                val bottomFragment = target as BaseDialog
                val behavior = bottomFragment.getSheetBehavior()
                val maxHeight = if (behavior.f) -1 else behavior.e

                if (maxHeight != bottomFragment.getTargetPeekHeight()) {
                    bottomFragment.getSheetBehavior().N(bottomFragment.getTargetPeekHeight())
                    bottomFragment.getSheetBehavior().J = true
                    bottomFragment.getSheetBehavior().O(BottomSheetBehavior.STATE_EXPANDED)
                    bottomFragment.getSheetBehavior().M(bottomFragment.shouldSkipCollapsed())
                }
            }
            2 -> {  // promo dialog
                val promoLayout = v ?: return

                val promoLayoutHeight = promoLayout.measuredHeight
                val toolbar = promoLayout.context

                val toolbarMarginVertical = toolbar.resources.getDimensionPixelSize(2131165864)

                val offset = promoLayoutHeight + toolbarMarginVertical

                val premiumFragment = target as ReaderPromoDialog
                val constraintGroup = premiumFragment.animationView

                if (constraintGroup != null) {
                    constraintGroup.post(DeferredTask(constraintGroup, offset, 3))
                }
            }
            else -> {  // guide fragment
                if (v != null) {
                    val mainFragment = target as GuideFragment
                    if (mainFragment.layoutAdjustable && v.measuredWidth > 0 && v.measuredHeight > 0
                        && v.measuredHeight.toFloat() / v.measuredWidth < 1.5555556f
                    ) {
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
