package app.faq.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ItemCaptionBinding
import base.BaseBinder
import base.BaseViewHolder
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit

class FaqQuestionAdapter : BaseBinder() {
    var selectedIndex = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): P1.a_2 {
        val view = inflater.inflate(R.layout.item_caption, container, false)
            ?: throw NullPointerException(kotlin.collections.i_2.k("Jm9fdANpCXc=", "PjNyvPnM"))
        return ItemCaptionBinding(view as AppCompatTextView)
    }

    override fun createViewHolder(binding: P1.a_2): BaseViewHolder {
        return FaqQuestionViewHolder(binding as ItemCaptionBinding)
    }

    inner class FaqQuestionViewHolder(binding: ItemCaptionBinding) : BaseViewHolder(binding) {

        override fun bind(position: Int, item: Any?) {
            val captionBinding = binding as ItemCaptionBinding
            val question = item as FaqQuestionUnit
            captionBinding.label.text = context.getString(question.stringRes)
            captionBinding.label.isSelected = selectedIndex >= 0 && position == selectedIndex
        }
    }
}
