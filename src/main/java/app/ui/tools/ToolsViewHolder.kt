/*
 * Shows a fixed tools layout in which each tool group is shown or hidden by a flag of
 * FunctionOpenConfig. On attach it registers a listener on the title that paints its text with a
 * three-colour horizontal gradient, sizes the status space to the action bar height and sets the
 * visibilities. onDetach removes the listener again.
 */
package app.ui.tools

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.FunctionItemBinding
import app.pdfreader.bridge.helpers.TaggedCallback
import app.config.FunctionOpenConfig
import app.subscription.AttachAware
import app.util.PdfUtils as DisplayUtils

class ToolsViewHolder(
    val binding: FunctionItemBinding, val state: FunctionOpenConfig
) : RecyclerView.ViewHolder(binding.root), AttachAware {

    companion object{
        const val DEFAULT_TYPE = 0
    }

    /** Gives the title its gradient once its width is known (again whenever the width changes). */
    val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        val view = v
        val measuredWidth = view.measuredWidth
        val tag = view.tag
        // The view's tag caches the width the gradient was last built for, so a pass with
        // unchanged width skips the work. For example, a first pass at 600 px finds no Int tag,
        // builds the gradient and stores 600; a later pass at 600 does nothing.
        if (tag !is Int || measuredWidth != tag) {
            view.tag = view.measuredWidth
            val holder = this@ToolsViewHolder
            val textView = holder.binding.titleText
            val textWidth = textView.paint.measureText(holder.binding.titleText.text.toString())
            val context = view.context
            // Each checkContexts result picks one end of the gradient. With width 600 and text
            // width 200, true for both gives 600 to 400, while false for both gives 0 to 200.
            val startX = if (TaggedCallback.checkContexts(context, context, "M2VEQzpuGGUZdE0ufi4p", "CUOnAftU"))
                view.measuredWidth.toFloat() else 0f
            val context1 = view.context
            val endX = if (TaggedCallback.checkContexts(context1, context1, "M2VEQzpuGGUZdE0ufi4p", "ZIbPkeIG"))
                view.measuredWidth - textWidth else textWidth
            // With null positions the three colours are spread evenly along the line, and CLAMP
            // repeats the edge colours beyond its ends.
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

    override fun onBind() {

    }

    override fun onDetach() {
        // Pairs with the add in onAttach, so the listener only runs while the holder is attached.
        binding.titleText.removeOnLayoutChangeListener(layoutListener)
    }

    override fun onAttach() {
        binding.titleText.addOnLayoutChangeListener(layoutListener)
        val headerView = binding.statusSpace
        headerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = DisplayUtils.getActionBarSize(headerView.context)
        }

        binding.compressGroup.visibility = if (state.compressEnabled)View.VISIBLE else View.GONE
        binding.fillCheckView.visibility = if (state.fillCheckEnabled)View.VISIBLE else View.GONE
        binding.mergeGroup.visibility = if (state.mergeEnabled)View.VISIBLE else View.GONE
        binding.editGroup.visibility = if (state.editEnabled)View.VISIBLE else View.GONE
        binding.convertGroup.visibility = if (state.convertEnabled)View.VISIBLE else View.GONE
        binding.moreView.visibility = if (state.moreEnabled)View.VISIBLE else View.GONE

        // The advanced header shows when any of compress, merge, edit or convert is on. Fill check
        // and more do not affect it.
        binding.advancedToolsView.visibility = if(state.compressEnabled|| state.mergeEnabled|| state.editEnabled||state.convertEnabled)View.VISIBLE else View.GONE
    }
}
