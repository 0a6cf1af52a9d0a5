package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.vh

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRBlockFlatten

/**
 * One recognised word of the select-text screen (OCRBlockAdapter): a tap selects it or lets it
 * go (the kind 1 of Ce.SelectionClickListener, copied here), then [onToggle] tells the screen.
 */
class OcrBlockViewHolder(val binding: Binding, val onToggle: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

    /** The word's views: the item is its text view. */
    class Binding(val root: View, val contentView: TextView)

    fun bind(block: OCRBlockFlatten) {
        val text = binding.contentView
        text.text = block.text
        text.isSelected = block.isSelected
        text.setOnClickListener {
            block.isSelected = !block.isSelected
            text.isSelected = block.isSelected
            onToggle.invoke()
        }
    }

    /** Only the selection changed (the screen's drag or select-all). */
    fun bindSelection(block: OCRBlockFlatten) {
        binding.contentView.isSelected = block.isSelected
    }

    companion object {
        /** A word chip: grey when free, blue with white text when selected. */
        fun create(parent: ViewGroup, onToggle: () -> Unit): OcrBlockViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            fun chip(color: Int) = GradientDrawable().apply {
                cornerRadius = 4 * density
                setColor(color)
            }
            val text = TextView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    val margin = (2 * density).toInt()
                    setMargins(margin, margin, margin, margin)
                }
                val padding = (6 * density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), chip(Color.rgb(0x2E, 0x7D, 0xF6)))
                    addState(intArrayOf(), chip(Color.rgb(0xEE, 0xEE, 0xEE)))
                }
                setTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                        intArrayOf(Color.WHITE, Color.rgb(0x21, 0x21, 0x21))
                    )
                )
            }
            return OcrBlockViewHolder(Binding(text, text), onToggle)
        }
    }
}
