/*
 * Binds FAQ question captions through BaseBinder. createBinding inflates the caption layout,
 * createHolder wraps it, and bindValue sets the row text from the question's string resource.
 * bindValue also marks the row as selected when its position equals selectedIndex.
 */
package app.faq.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ItemCaptionBinding
import androidx.viewbinding.ViewBinding
import app.base.BaseBinder
import app.base.BaseViewHolder
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit

class FaqQuestionAdapter : BaseBinder() {
    /**
     * -1 means no row is selected; any negative value has the same effect in bindValue.
     */
    var selectedIndex = -1
    var onQuestionClick: ((FaqQuestionUnit) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_caption, container, false)
            ?: throw NullPointerException(kotlin.collections.i_2.k("Jm9fdANpCXc=", "PjNyvPnM"))
        return ItemCaptionBinding(view as AppCompatTextView)
    }

    override fun createHolder(binding: ViewBinding): BaseViewHolder {
        return FaqQuestionViewHolder(binding as ItemCaptionBinding)
    }

    inner class FaqQuestionViewHolder(val binding: ItemCaptionBinding) : BaseViewHolder(binding) {

        override fun bindValue(position: Int, value: Any) {
            val captionBinding = binding
            val question = value as FaqQuestionUnit
            // The string resource is resolved through the holder's context.
            captionBinding.label.text = context.getString(question.stringRes)
            // With selectedIndex 2, only the row at position 2 is selected; with -1, no row is.
            captionBinding.label.isSelected = selectedIndex >= 0 && position == selectedIndex
        }
    }
}
