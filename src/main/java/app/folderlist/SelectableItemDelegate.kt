package app.folderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.binding.CompactRowBinding
import pdf.pdfreader.viewer.editor.free.R
import settings.FeatureQuestionUnit

/**
 * The chat's list of feature questions (ChatFragment.selectionDelegate): icon-and-title rows
 * (SimpleItemHolder) that show whether each question is selected. A tap toggles a question
 * (FocusChangeListener 0); a question removed from the chosen list is deselected here
 * (ResultCallback 0).
 */
class SelectableItemDelegate : RecyclerView.Adapter<BaseViewHolder>() {
    val items = ArrayList<FeatureQuestionUnit>()

    /** The questions now selected, in list order. */
    fun getSelectedItems(): List<FeatureQuestionUnit> = items.filter { it.isSelected }

    /** Redraws every row's selected state after the selection changed. */
    fun notifySelectionChanged() {
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color_item, parent, false)
        return SimpleItemHolder(
            CompactRowBinding(
                view as LinearLayout,
                view.findViewById<AppCompatImageView>(R.id.text_image_view),
                view.findViewById<AppCompatTextView>(R.id.name_text)
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindValue(position, items[position])
    }
}
