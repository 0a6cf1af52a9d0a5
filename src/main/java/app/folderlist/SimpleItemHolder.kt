package app.folderlist

import app.base.BaseViewHolder
import app.binding.CompactRowBinding
import settings.FeatureQuestionUnit

/** An icon-and-title row: shows a question's icon and title, selected when the question is. */
class SimpleItemHolder(val binding: CompactRowBinding) : BaseViewHolder(binding) {

    override fun bindValue(position: Int, value: Any) {
        val item = value as FeatureQuestionUnit
        binding.imageView1.setImageResource(item.icon)
        binding.textView.text = item.title
        binding.rootView.isSelected = item.isSelected
    }
}
