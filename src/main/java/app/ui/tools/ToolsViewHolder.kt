package app.ui.tools

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.FunctionItemBinding
import app.config.FunctionOpenConfig
import app.subscription.AttachAware
import app.util.PdfUtils as DisplayUtils

class ToolsViewHolder(
    val binding: FunctionItemBinding, val state: FunctionOpenConfig
) : RecyclerView.ViewHolder(binding.root), AttachAware {

    companion object{
        const val DEFAULT_TYPE = 0
    }

    val layoutListener = LayoutChangeListener(this, 0)

    override fun onBind() {

    }

    override fun onDetach() {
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

        binding.advancedToolsView.visibility = if(state.compressEnabled|| state.mergeEnabled|| state.editEnabled||state.convertEnabled)View.VISIBLE else View.GONE
    }
}
