/*
 * RecyclerView adapter that shows each InquiryOption as an icon and label row and marks rows as
 * selected by adapter position. selectedIds holds positions, not option ids. updateSelection
 * replaces that set and rebinds every row, while the payload overload refreshes only the selected
 * state. Each bind gives the row a SelectionClickListener built from the adapter, the position and
 * the holder.
 */
package app.selection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.AiItemBinding
import kotlin.collections.i_2
import model.InquiryOption
import pdf.pdfreader.viewer.editor.free.R
import android.view.View
import androidx.viewbinding.ViewBindings

class SelectionAdapter(
    private val items: List<InquiryOption>, val enableMultiples: Boolean,
    val onExpandClicked: (view: View, rawPosition: Int, expand: Boolean) -> Unit
) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

    /**
     * Positions whose rows draw as selected. It is public, so it can be changed from outside, but
     * changes only show after a rebind.
     */
    val selectedIds by lazy { HashSet<Int>() }
    private val headerIds by lazy { HashSet<Int>() }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(recordIndex: Set<Int>) {
        // An empty set returns early, leaving the previous selection and the views untouched, so
        // this method cannot clear the selection.
        if (recordIndex.isEmpty()) {
            return
        }
        selectedIds.clear()
        selectedIds.addAll(recordIndex)

        // Any row may have gained or lost selection, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = items[position]
        holder.bindSelection(position)

        val aiItemBinding = holder.binding
        (aiItemBinding.label as TextView).text = item.label
        (aiItemBinding.icon as AppCompatImageView).setImageResource(item.iconRes)

        (aiItemBinding.root as ConstraintLayout).setOnClickListener(
            SelectionClickListener(
                this@SelectionAdapter,
                position,
                holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ai_item, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.label
        // Each required child is looked up in turn, and missingId is set to the one being checked
        // so the error below can name it.
        val findChild = ViewBindings.findChildViewById<View>(inflate, R.id.label) as TextView?
        if (findChild != null) {
            missingId = R.id.icon
            val findChild2 = ViewBindings.findChildViewById<View>(inflate, R.id.icon) as AppCompatImageView?
            if (findChild2 != null) {
                return SelectionViewHolder(
                    AiItemBinding(2, inflate as ConstraintLayout, findChild, findChild2)
                )
            }
        }
        // Reached when either child view is absent. The message ends with the resource name of the
        // child that was not found.
        throw NullPointerException(i_2.k("", "").plus(inflate.resources.getResourceName(missingId)))
    }


    inner class SelectionViewHolder(val binding: AiItemBinding) :
        RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

        /**
         * Applies the same selected flag to the root, icon and label, reading selectedIds at call
         * time so all three show the current state.
         */
        fun bindSelection(position: Int) =
            with(binding) {
                (root as ConstraintLayout).isSelected = selectedIds.contains(position)
                (icon as AppCompatImageView).isSelected = selectedIds.contains(position)
                (label as TextView).isSelected = selectedIds.contains(position)
            }
    }

    override fun onBindViewHolder(
        holder: SelectionViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // With no payload, the base implementation forwards to the full two-argument bind. Any
        // payload at all leads only to the selection refresh.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.bindSelection(position)  // Only update selection UI
        }
    }


}
